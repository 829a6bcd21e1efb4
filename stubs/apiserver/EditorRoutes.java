/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Editor screens.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class EditorRoutes {

    static void register(ApiServer server) {
        final JsonObject data = ApiServer.data("editor");
        // The editor's-picks page: one section per pick, with the editor's words and the price.
        server.route("editor/say", params -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(data.get("title").getAsString()).append("</title></head><body>");
            for (JsonElement element : data.getAsJsonArray("picks")) {
                JsonObject pick = element.getAsJsonObject();
                html.append("<h3>").append(pick.get("title").getAsString()).append("</h3><p>")
                        .append(pick.get("words").getAsString()).append("</p><p>券后 ¥")
                        .append(pick.get("price").getAsString()).append("</p>");
            }
            return new ApiServer.Html(html.append("</body></html>").toString());
        });
    }
}
