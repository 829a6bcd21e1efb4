/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Rank screens.
 * "rank/categories" gives the rank categories; "rank/goods" one category's goods ("cid"), ranked
 * by sales, best first. Data in rank.json.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class RankRoutes {

    static void register(ApiServer server) {
        JsonObject data = ApiServer.data("rank");
        server.route("rank/categories", params -> ApiServer.ok(data.get("categories")));
        server.route("rank/goods", params -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("cid").getAsString().equals(params.get("cid"))) {
                    goods.add(item.getAsJsonObject());
                }
            }
            goods.sort(Comparator.comparingInt((JsonObject item) -> -item.get("sell_num").getAsInt()));
            return ApiServer.ok(goods);
        });
    }
}
