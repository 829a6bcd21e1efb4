/*
 * Holds the helpers both search pages share. params builds request parameters from a route and
 * key/value pairs. setUpTitle prepares the title bar. show hides the keyboard, opens the result
 * panel and fills its list from a search/goods request. A visible tvBac marks that results are
 * showing. Tapping tvBac hides it and the panel and returns focus to the edit field.
 * DtkSearchPresenterImpl's suggestion check reads that visibility.
 */
package com.fenrifen.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;
import com.fenrifen.shoppingguide.util.common.InputMethodUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * What the site and the all-shop search share: the title bar (typing, or the searched word shown
 * as keyword text) and the result panel (include_search_result) with the goods of a searched word.
 */
class SearchGoods {

    static Map<String, String> params(Context context, String route, String... keyValues) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", route);
        // keyValues is read in pairs, key then value: ("keyword", "shoe", "scope", "all") adds two
        // entries. An odd count throws ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return ApiParams.buildParams(map, context);
    }

    /**
     * Fills in the word the screen was opened with; the search icon searches the typed word, and
     * tapping the keyword text goes back to typing.
     */
    static void setUpTitle(final Activity activity, final int panelId, final EditText edit, TextView keywordText,
                           final View tvBac, View rightIcon, View.OnClickListener onSearch) {
        String word = GoodsSearchProActivity.getOpenedWord(activity.getIntent());
        edit.setText(word);
        // getOpenedWord returns "" rather than null, so with no opened word the cursor goes to
        // position 0.
        edit.setSelection(word.length());
        keywordText.setText(word);
        rightIcon.setOnClickListener(onSearch);
        tvBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBac.setVisibility(View.GONE);
                activity.findViewById(panelId).setVisibility(View.GONE);
                edit.requestFocus();
            }
        });
    }

    /** Shows the searched word as keyword text and lists its goods of the scope ("site" or "all"). */
    static void show(Activity activity, int panelId, EditText edit, View tvBac, String keyword, String scope) {
        InputMethodUtil.hideSoftInput(edit, 0);
        tvBac.setVisibility(View.VISIBLE);
        View panel = activity.findViewById(panelId);
        panel.setVisibility(View.VISIBLE);
        RecyclerView list = (RecyclerView) panel.findViewById(R.id.recycler_search_goods);
        final TextView tip = (TextView) panel.findViewById(R.id.tv_search_tip);
        // The list gets its layout manager and adapter on the first search in this panel only.
        // Later searches reuse that GoodsListAdapter, which the cast below expects.
        if (list.getAdapter() == null) {
            list.setLayoutManager(new LinearLayoutManager(activity));
            list.setAdapter(new GoodsListAdapter(activity));
        }
        final GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        // The old results are cleared and the tip shows loading before the request is sent. The
        // previous word's goods are not left on screen while this one loads.
        adapter.setGoods(new ArrayList<>());
        tip.setText(R.string.loading);
        tip.setVisibility(View.VISIBLE);
        ApiClient.getApi().getSearchGoods(params(activity, "search/goods", "keyword", keyword, "scope", scope))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<NormGoodsBean>> response) {
                        adapter.setGoods(response.getData());
                        tip.setText(R.string.empty_goods);
                        // The tip switches to the empty text and stays visible only if the answer
                        // held no goods.
                        tip.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure, the tip is still visible from the loading step and switches
                        // to the error text, while the list stays empty.
                        tip.setText(R.string.error_reminder);
                    }
                });
    }
}
