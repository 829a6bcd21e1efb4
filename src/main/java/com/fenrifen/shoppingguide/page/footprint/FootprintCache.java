/*
 * Keeps a newest-first list of goods as one Gson JSON array string under a single key of a private
 * preferences file. list decodes that string, and add reads the list, edits it and writes it back
 * whole, so each add costs a full decode and encode.
 */
package com.fenrifen.shoppingguide.page.footprint;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The footprint: the goods opened on this device, newest first, each goods once, at most
 * {@value #MAX_SIZE} of them, kept in the app's preferences.
 */
public class FootprintCache {

    /**
     * The cap that add enforces by dropping entries from the end.
     */
    static final int MAX_SIZE = 100;
    private static final String KEY = "goods";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("footprint", Context.MODE_PRIVATE);
    }

    public static List<NormGoodsBean> list(Context context) {
        // If nothing was ever added the key is absent, and the caller gets an empty mutable list
        // rather than null.
        String json = prefs(context).getString(KEY, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<NormGoodsBean>>() {
        }.getType());
    }

    public static void add(Context context, NormGoodsBean goods) {
        List<NormGoodsBean> list = list(context);
        for (Iterator<NormGoodsBean> it = list.iterator(); it.hasNext(); ) {
            // Entries whose id equals the new goods' id in string form are removed, so the new
            // goods sits only at the front.
            if (String.valueOf(goods.getGoods_id()).equals(it.next().getGoods_id())) {
                it.remove();
            }
        }
        list.add(0, goods);
        // For example, with 100 stored and one new goods the size reaches 101, and the last entry,
        // the oldest, is dropped.
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        // apply writes asynchronously, but a list call in the same process already sees the new
        // value.
        prefs(context).edit().putString(KEY, new Gson().toJson(list)).apply();
    }
}
