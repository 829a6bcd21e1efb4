/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Nine screens.
 * "nine/index" gives the 9.9 tab's navigation entries and categories; "nine/goods" one category's
 * ("cid") goods priced 9.9 or less. Data in nine.json.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class NineRoutes {

    static void register(ApiServer server) {
        JsonObject data = ApiServer.data("nine");
        server.route("nine/index", params -> {
            Map<String, Object> index = new LinkedHashMap<>();
            index.put("navigation", data.get("navigation"));
            index.put("categories", data.get("categories"));
            return ApiServer.ok(index);
        });
        server.route("nine/goods", params -> {
            List<JsonElement> goods = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray("goods")) {
                JsonObject entry = item.getAsJsonObject();
                if (entry.get("cid").getAsString().equals(params.get("cid")) && entry.get("price").getAsDouble() <= 9.9) {
                    goods.add(entry);
                }
            }
            return ApiServer.ok(goods);
        });
    }
}
