/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the search screens
 * and the search bars.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class SearchRoutes {

    static void register(ApiServer server) {
        final JsonObject data = ApiServer.data("search");
        // The hot words; the one with assign 1 is the word the search bars show.
        server.route("search/hot-words", params -> ApiServer.ok(data.get("hot_words")));
        // The words recommended by category.
        server.route("search/category-words", params -> ApiServer.ok(data.get("category_words")));
        // The known words (hot, category, others) starting with "keyword", each once.
        server.route("search/match-words", params -> {
            String prefix = params.getOrDefault("keyword", "").trim().toLowerCase();
            Set<String> names = new LinkedHashSet<>();
            for (String list : new String[]{"hot_words", "category_words", "words"}) {
                for (JsonElement word : data.getAsJsonArray(list)) {
                    String name = word.isJsonObject() ? word.getAsJsonObject().get("name").getAsString() : word.getAsString();
                    if (!prefix.isEmpty() && name.toLowerCase().startsWith(prefix)) {
                        names.add(name);
                    }
                }
            }
            List<Map<String, String>> words = new ArrayList<>();
            for (String name : names) {
                Map<String, String> word = new LinkedHashMap<>();
                word.put("name", name);
                words.add(word);
            }
            return ApiServer.ok(words);
        });
        // The goods whose title holds "keyword": the site's own with scope "site", every shop's with "all".
        server.route("search/goods", params -> {
            String keyword = params.getOrDefault("keyword", "").trim().toLowerCase();
            boolean all = "all".equals(params.get("scope"));
            JsonArray found = new JsonArray();
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                JsonObject item = goods.getAsJsonObject();
                if (!keyword.isEmpty() && item.get("title").getAsString().toLowerCase().contains(keyword)
                        && (all || item.get("site").getAsBoolean())) {
                    found.add(item);
                }
            }
            return ApiServer.ok(found);
        });
    }
}
