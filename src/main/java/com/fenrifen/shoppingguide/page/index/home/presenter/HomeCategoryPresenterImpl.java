/*
 * Loads a classification's goods page by page into a GoodsListAdapter, asking for the next page
 * when the list's last row attaches. The first page is kept in SharedPreferences under the
 * classification id so it can show before the server answers. The calls need an order:
 * loadLocalCache creates the adapter that loadLayoutCache and every answer use, and
 * setCurrentPosition attaches the float helper that each successful answer updates. The fields
 * page, total and loading are shared by the requests, the attach listener and the answers.
 */
package com.fenrifen.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.index.home.GoodsPageView;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;
import com.fenrifen.shoppingguide.ui.widget.GoodsListOrderByView;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.recycler.FloatNumHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A classification's goods, page by page as the list reaches its end, in the order the order-by
 * bar chooses. The first page of the last answer is kept on the device (by classification id)
 * and shown before the server answers.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {

    /** The next page, asked for when the list's last row comes into view. */
    private static final int LOAD_MORE = 70003;

    private final GoodsPageView view;
    private GoodsListAdapter adapter;
    private FloatNumHelper floatNumHelper;
    /**
     * Page of the last request. Any code but LOAD_MORE resets it to 1, and LOAD_MORE adds one.
     */
    private int page;
    /**
     * The server's total from the last answer. It stays 0 until an answer arrives, which keeps the
     * attach listener from paging on cached goods.
     */
    private int total;
    /**
     * True from the start of loadData until either callback runs, so only one request is out at a
     * time from the listener.
     */
    private boolean loading;

    public HomeCategoryPresenterImpl(GoodsPageView view) {
        this.view = view;
    }

    private SharedPreferences cache() {
        // One preferences file serves all classifications. Each key is a classification id and
        // each value is the JSON of that classification's first page.
        return view.getHostActivity().getSharedPreferences("home_category_goods", Context.MODE_PRIVATE);
    }

    @Override
    public void setCurrentPosition(int position) {
        // The float views are shared between pages, so the helper is attached again to this page's
        // list whenever it becomes current, with the last known total.
        floatNumHelper = FloatNumHelper.attach(view.getRecyclerView(), view.getFloatContainer(), view.getFloatNumLayout(),
                view.getFloatNumCurrentText(), view.getFloatNumTotalText(), view.getToTopLayout());
        floatNumHelper.setTotal(total);
    }

    @Override
    public void loadLocalCache() {
        final RecyclerView list = view.getRecyclerView();
        adapter = new GoodsListAdapter(view.getHostActivity());
        // With nothing stored, the default "[]" gives an empty list, so the loading panel stays up
        // until the server answers.
        adapter.setGoods(new Gson().<List<NormGoodsBean>>fromJson(cache().getString(view.getCategoryId(), "[]"),
                new TypeToken<List<NormGoodsBean>>() {
                }.getType()));
        list.setAdapter(adapter);
        // The next page is asked for when the last row comes into view, by scrolling or layout.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View child) {
                // Example: with a total of 45 and 20 goods shown, page 2 is asked for when row 19
                // attaches. The loading check stops rows that attach meanwhile from asking again.
                if (!loading && adapter.getItemCount() < total
                        && list.getChildAdapterPosition(child) == adapter.getItemCount() - 1) {
                    loadData(LOAD_MORE);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View child) {
            }
        });
    }

    @Override
    public void loadLayoutCache() {
        // Needs the adapter from loadLocalCache. The loading panel shows only when the cache gave
        // nothing.
        view.getLoadingLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(int order) {
                // Back to the top before the first page in the new order replaces the list;
                // loadData reads the chosen order from this bar.
                view.getRecyclerView().scrollToPosition(0);
                loadData(70002);
            }
        });
        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }

    @Override
    public void loadData(final int requestCode) {
        loading = true;
        page = requestCode == LOAD_MORE ? page + 1 : 1;
        Map<String, Object> map = new HashMap<>();
        map.put("r", "home/category-goods");
        map.put("cid", view.getCategoryId());
        map.put("page", page);
        map.put("sort", view.getOrderByView().getOrder());
        ApiClient.getApi().getHomeCategoryGoods(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<NormGoodsBean>> response) {
                        loading = false;
                        total = response.getTotal();
                        // Appended pages are not stored. Only a first page (from 70001 or 70002)
                        // replaces both the list and the stored JSON.
                        if (requestCode == LOAD_MORE) {
                            adapter.addGoods(response.getData());
                        } else {
                            adapter.setGoods(response.getData());
                            cache().edit().putString(view.getCategoryId(), new Gson().toJson(response.getData())).apply();
                        }
                        floatNumHelper.setTotal(total);
                        view.getRefreshLayout().setRefreshing(false);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        // The empty panel follows the server's total, not the number of rows
                        // shown.
                        emptyLayout().setVisibility(total == 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomeCategoryPresenter-loadData-" + requestCode + "-->" + throwable);
                        // Cleared here too, so a later attach or tap can ask again.
                        loading = false;
                        // The page that failed is asked for again by the next try.
                        if (requestCode == LOAD_MORE) {
                            // Example: with pages 1 and 2 shown, the request raised page to 3. It
                            // drops back to 2, so the next LOAD_MORE asks for 3.
                            page--;
                        }
                        view.getRefreshLayout().setRefreshing(false);
                        view.getLoadingLayout().setVisibility(View.GONE);
                        // Goods already shown stay; without any, the error panel loads again.
                        if (adapter.getItemCount() == 0) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /** The page's empty panel, beside its error panel. */
    private View emptyLayout() {
        // Found among the error panel's siblings, so the two panels must share a parent.
        return ((View) view.getErrorReloadLayout().getParent()).findViewById(R.id.relative_empty_base);
    }
}
