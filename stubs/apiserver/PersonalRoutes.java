/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Personal screens.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class PersonalRoutes {

    static void register(ApiServer server) {
        final JsonObject data = ApiServer.data("personal");
        // The user's ("uid") savings, one entry per coupon used; none for a user without any.
        server.route("personal/save-money", params -> {
            JsonElement saving = data.getAsJsonObject("saving").get(String.valueOf(params.get("uid")));
            JsonObject answer = new JsonObject();
            answer.add("total_saving", saving == null ? new JsonArray() : saving);
            return ApiServer.ok(answer);
        });
        // The latest version of each app line (old, pro) and the links of the personal pages.
        server.route("personal/config", params -> ApiServer.ok(data.get("config")));
    }
}
