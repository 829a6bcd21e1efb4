/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the search screens
 * and the search bars.
 */
package apiserver;

import com.google.gson.JsonObject;

class SearchRoutes {

    static void register(ApiServer server) {
        final JsonObject data = ApiServer.data("search");
        // The hot words; the one with assign 1 is the word the search bars show.
        server.route("search/hot-words", params -> ApiServer.ok(data.get("hot_words")));
    }
}
