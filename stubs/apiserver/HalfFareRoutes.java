/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the HalfFare screens.
 * "halffare/rounds" gives today's half-price rounds with their states (as the rush-buy rounds);
 * "halffare/goods" one round's goods ("round"), each at half its original price. Data in
 * halffare.json.
 */
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class HalfFareRoutes {

    static void register(ApiServer server) {
        JsonObject goods = ApiServer.data("halffare").getAsJsonObject("rounds");
        server.route("halffare/rounds", params -> ApiServer.ok(DdqRoutes.rounds(goods.keySet())));
        server.route("halffare/goods", params -> {
            String time = DdqRoutes.timeOf(params.get("round"));
            List<JsonObject> list = new ArrayList<>();
            if (goods.has(time)) {
                for (JsonElement element : goods.getAsJsonArray(time)) {
                    JsonObject item = element.getAsJsonObject().deepCopy();
                    BigDecimal original = new BigDecimal(item.get("original_price").getAsString());
                    item.addProperty("price", original.divide(BigDecimal.valueOf(2)).toPlainString());
                    list.add(item);
                }
            }
            return ApiServer.ok(list);
        });
    }
}
