/*
 * Maps a numeric jump type to an Intent and starts it from the given activity. Type 2 opens
 * keyword search with jump_value as the search word. Types 3 to 5 open fixed sale activities and
 * ignore jump_value. Every other type treats jump_value as a URI for ACTION_VIEW. The title extra
 * is put on every intent, the ACTION_VIEW one included.
 */
package com.fenrifen.shoppingguide.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.page.ddq.DdqActivity;
import com.fenrifen.shoppingguide.page.halffare.HalfFareNewActivity;
import com.fenrifen.shoppingguide.page.rank.SnapUpNewActivity;
import com.fenrifen.shoppingguide.page.search.GoodsSearchProActivity;

/**
 * Where a module, category or navigation entry leads, by its jump_type and jump_value: a keyword
 * search, one of the sale screens (titled "intent_title"), or else the link in jump_value.
 */
public class JumpUtil {

    public static final int TYPE_SEARCH = 2;
    public static final int TYPE_DDQ = 3;
    public static final int TYPE_HALF_FARE = 4;
    public static final int TYPE_RANK = 5;

    public static void jump(Activity activity, int jumpType, String jumpValue, String title) {
        Intent intent;
        switch (jumpType) {
            case TYPE_SEARCH:
                // jump_value serves as both the name and the description of the search word,
                // wrapped in the object passed under intent_search_data_from.
                Goods_Search_Hot_New word = new Goods_Search_Hot_New();
                word.setName(jumpValue);
                word.setDescribe(jumpValue);
                intent = new Intent(activity, GoodsSearchProActivity.class);
                intent.putExtra("intent_search_data_from", word);
                break;
            case TYPE_DDQ:
                intent = new Intent(activity, DdqActivity.class);
                break;
            case TYPE_HALF_FARE:
                intent = new Intent(activity, HalfFareNewActivity.class);
                break;
            case TYPE_RANK:
                intent = new Intent(activity, SnapUpNewActivity.class);
                break;
            default:
                // Every unlisted type lands here, so jump_value has to parse as a URI that some
                // installed app can view. Otherwise startActivity throws
                // ActivityNotFoundException.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(jumpValue));
                break;
        }
        // The title is added after the switch so one line covers all branches.
        intent.putExtra("intent_title", title);
        activity.startActivity(intent);
    }
}
