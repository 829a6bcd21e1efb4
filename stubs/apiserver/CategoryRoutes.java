/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Category screens.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class CategoryRoutes {

    static void register(ApiServer server) {
        final JsonObject data = ApiServer.data("category").getAsJsonObject("agg_class");
        // The level-1 categories of the requested type, each with its sub classes.
        server.route("home/agg-class", params -> {
            JsonArray categories = data.getAsJsonArray(params.getOrDefault("type", "0"));
            return ApiServer.ok(categories == null ? new JsonArray() : categories);
        });
    }
}
