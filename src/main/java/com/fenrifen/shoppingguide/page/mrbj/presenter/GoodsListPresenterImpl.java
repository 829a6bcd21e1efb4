/*
 * Shows one half-price round's goods. initList creates the adapter and must run before a request's
 * answer arrives, since showGoods uses it without a check. requestGoods sends route
 * "halffare/goods" with the view's round; the main-thread callbacks show the goods or the error
 * layout only while the recycler view exists. Each shown answer, and each setCurrentPosition once
 * the adapter exists, ties the shared float button to this list with the adapter's item count.
 */
package com.fenrifen.shoppingguide.page.mrbj.presenter;

import android.view.View;

import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.halffare.GoodsListView;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;
import com.fenrifen.shoppingguide.util.recycler.FloatNumHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One half-price round's goods list: requests the round's goods and shows them, the empty layout
 * for a round without goods, or the error layout whose button loads again; the screen's float
 * button follows the list that is shown.
 */
public class GoodsListPresenterImpl implements GoodsListPresenter {

    private final GoodsListView view;
    /**
     * Null until initList; setCurrentPosition skips the float button until then.
     */
    private GoodsListAdapter adapter;

    public GoodsListPresenterImpl(GoodsListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // Only whether the adapter exists decides; once it does, the float button is tied to this
        // list again.
        if (adapter != null) {
            attachFloatBtn();
        }
    }

    @Override
    public void initList() {
        // A new empty adapter replaces any earlier one and its goods.
        adapter = new GoodsListAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void requestGoods(int requestCode) {
        // 70004 shows the loading layout; a refresh (70001) keeps it hidden.
        if (requestCode == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden before each request so a retry starts from a clean page.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", "halffare/goods");
        // Each page asks only for its own round, taken from the view's RushRound.
        map.put("round", view.getRushRound().getRound());
        ApiClient.getApi().getHalfFareGoods(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<NormGoodsBean>> response) {
                        // The page's views are gone when it was destroyed meanwhile.
                        if (view.getRecyclerView() != null) {
                            showGoods(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The same guard as above, for failures.
                        if (view.getRecyclerView() != null) {
                            showError();
                        }
                    }
                });
    }

    private void showGoods(List<NormGoodsBean> goods) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // The answer's list replaces the adapter's goods; an empty list also shows the empty
        // layout.
        adapter.setGoods(goods);
        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
        // Runs after setGoods, so the total is the new count, e.g. 20 goods give 20.
        attachFloatBtn();
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        // Set each time the error shows; a click reloads with 70004, so the loading layout shows.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGoods(70004);
            }
        });
    }

    /** Ties the screen's float button (shared by the round pages) to this list. */
    private void attachFloatBtn() {
        // Attaches the helper with this page's recycler view and the screen's float views, then
        // sets the total to the adapter's item count.
        FloatNumHelper.attach(view.getRecyclerView(), view.getFloatBtnLayout(), view.getFloatNumLayout(),
                view.getCurrentNumView(), view.getTotalNumView(), view.getFloatToTopLayout())
                .setTotal(adapter.getItemCount());
    }
}
