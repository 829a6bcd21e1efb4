/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Ddq screens.
 * "ddq/rounds" gives today's rush-buy rounds with their states; "ddq/goods" one round's goods
 * ("round"), with whether it has started. Data in ddq.json.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DdqRoutes {

    private static final String[] STATES = {"已开抢", "抢购中", "即将开始"};

    static void register(ApiServer server) {
        JsonObject goods = ApiServer.data("ddq").getAsJsonObject("rounds");
        server.route("ddq/rounds", params -> ApiServer.ok(rounds(goods.keySet())));
        server.route("ddq/goods", params -> {
            String time = timeOf(params.get("round"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("is_started", 0);
            for (Map<String, Object> round : rounds(goods.keySet())) {
                int status = (Integer) round.get("status");
                if (round.get("round_show").equals(time) && status != 2) {
                    answer.put("is_started", 1);
                }
            }
            answer.put("list", goods.has(time) ? goods.get(time) : new JsonArray());
            return ApiServer.ok(answer);
        });
    }

    /** The start time ("HH:mm") of a round ("yyyy-MM-dd HH:mm"). */
    static String timeOf(String round) {
        return round.substring(round.length() - 5);
    }

    /**
     * Today's rounds at the given start times ("HH:mm", ascending): the last one started by now is
     * on (1), those before it ended (0), the later ones not started (2). Now is the clock's time of
     * day, or the setting apiserver.now ("HH:mm") when set.
     */
    static List<Map<String, Object>> rounds(Set<String> times) {
        String now = System.getProperty("apiserver.now", LocalTime.now().toString().substring(0, 5));
        String on = "";
        for (String time : times) {
            if (time.compareTo(now) <= 0) {
                on = time;
            }
        }
        List<Map<String, Object>> rounds = new ArrayList<>();
        for (String time : times) {
            int status = time.compareTo(on) < 0 ? 0 : time.equals(on) ? 1 : 2;
            Map<String, Object> round = new LinkedHashMap<>();
            round.put("round", LocalDate.now() + " " + time);
            round.put("round_show", time);
            round.put("status", status);
            round.put("status_show", STATES[status]);
            rounds.add(round);
        }
        return rounds;
    }
}
