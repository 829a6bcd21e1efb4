/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Collect screens.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

class CollectRoutes {

    static void register(ApiServer server) {
        // Each user's ("uid") favourites, read afresh for this server: deletions change its copy only.
        final JsonObject favourites = ApiServer.data("collect").getAsJsonObject("favourites");
        server.route("collect/list", params -> {
            synchronized (favourites) {
                return ApiServer.ok(favouritesOf(favourites, params).deepCopy());
            }
        });
        // Deletes the favourites whose ids ("ids", comma separated) are given; answers what is left.
        server.route("collect/delete", params -> {
            List<String> ids = Arrays.asList(params.get("ids").split(","));
            synchronized (favourites) {
                JsonArray list = favouritesOf(favourites, params);
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (ids.contains(list.get(i).getAsJsonObject().get("id").getAsString())) {
                        list.remove(i);
                    }
                }
                return ApiServer.ok(list.deepCopy());
            }
        });
    }

    private static JsonArray favouritesOf(JsonObject favourites, Map<String, String> params) {
        String uid = String.valueOf(params.get("uid"));
        if (!favourites.has(uid)) {
            favourites.add(uid, new JsonArray());
        }
        return favourites.getAsJsonArray(uid);
    }
}
