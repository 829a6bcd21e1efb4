/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Home screens.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeRoutes {

    /** Goods per page of a classification's list. */
    static final int PAGE_SIZE = 4;

    static void register(ApiServer server) {
        final JsonObject data = ApiServer.data("home");
        // The home's classifications, one pager page each; the first is the picked goods.
        server.route("home/classify", params -> ApiServer.ok(data.get("classify")));
        server.route("home/modules", params -> ApiServer.ok(data.get("modules")));
        server.route("home/float-ad", params -> ApiServer.ok(data.get("float_ad")));
        server.route("home/pick-goods", params -> {
            JsonArray list = new JsonArray();
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("pick").getAsInt() == 1) {
                    list.add(goods);
                }
            }
            JsonObject pick = new JsonObject();
            pick.add("list", list);
            return ApiServer.ok(pick);
        });
        // One page of a classification's goods (cid, page from 1), sorted by "sort": 0 as listed,
        // 1 most sold first, 2 cheapest first; "total" counts all of them.
        server.route("home/category-goods", params -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                if (item.getAsJsonObject().get("cid").getAsString().equals(params.get("cid"))) {
                    goods.add(item.getAsJsonObject());
                }
            }
            String sort = params.getOrDefault("sort", "0");
            if (sort.equals("1")) {
                goods.sort(Comparator.comparingDouble((JsonObject g) -> g.get("sell_num").getAsDouble()).reversed());
            } else if (sort.equals("2")) {
                goods.sort(Comparator.comparingDouble(g -> g.get("price").getAsDouble()));
            }
            int from = Math.min(goods.size(), (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * PAGE_SIZE);
            Map<String, Object> answer = ApiServer.ok(goods.subList(from, Math.min(goods.size(), from + PAGE_SIZE)));
            answer.put("total", goods.size());
            return answer;
        });
    }
}
