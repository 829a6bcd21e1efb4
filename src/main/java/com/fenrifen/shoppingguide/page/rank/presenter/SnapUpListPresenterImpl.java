/*
 * Shows one rank category's goods, with rank numbers, in a list. initList builds the rank-showing
 * adapter, attaches the shared float button and wires the error button to reload as a first load;
 * it must run before requestData's answer, since showGoods uses the adapter and the helper without
 * a check. requestData sends route "rank/goods" with the view's category id. An answer fills the
 * adapter, sets the helper's total and toggles the empty layout; a failure is logged and shows the
 * error layout. Both stop once the recycler view is gone.
 */
package com.fenrifen.shoppingguide.page.rank.presenter;

import android.view.View;

import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.rank.SnapUpListView;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.recycler.FloatNumHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads one rank category's goods (ranked by sales on the server) into rows showing their rank,
 * with the empty and error layouts and the activity's shared float button.
 */
public class SnapUpListPresenterImpl implements SnapUpListPresenter {

    private final SnapUpListView view;
    /**
     * Null until initList; setCurrentPosition skips the float button until then.
     */
    private GoodsListAdapter adapter;
    /**
     * Replaced on every attach, so showGoods sets the total on the latest helper.
     */
    private FloatNumHelper floatNumHelper;

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (adapter != null) {
            attachFloatButton();
        }
    }

    @Override
    public void initList() {
        adapter = new GoodsListAdapter(view.getHostActivity());
        // Rows show their rank; the order is the server's.
        adapter.setShowRank(true);
        view.getRecyclerView().setAdapter(adapter);
        // Attached right away with the adapter's current count; showGoods updates the total later.
        attachFloatButton();
        // Wired once here, unlike the error layout's visibility, which changes on each request; a
        // click reloads with 70004.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70004);
            }
        });
    }

    private void attachFloatButton() {
        floatNumHelper = FloatNumHelper.attach(view.getRecyclerView(), view.getFloatButton(), view.getFloatNumLayout(),
                view.getFloatNumCurrent(), view.getFloatNumTotal(), view.getFloatToTopLayout());
        floatNumHelper.setTotal(adapter.getItemCount());
    }

    @Override
    public void requestData(int requestCode) {
        // 70004 shows the loading layout; a refresh (70001) keeps it hidden.
        if (requestCode == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", "rank/goods");
        // The category id is sent under "cid".
        map.put("cid", view.getCategoryId());
        ApiClient.getApi().getRankGoods(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<NormGoodsBean>> response) {
                        showGoods(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        showError(error);
                    }
                });
    }

    private void showGoods(List<NormGoodsBean> goods) {
        // The answer may come after the page's views are gone.
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        adapter.setGoods(goods);
        // The total is the new count, e.g. 30 goods give 30.
        floatNumHelper.setTotal(goods.size());
        view.getEmptyBase().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError(Throwable error) {
        // Logged before the null check, so a failure is recorded even after the views are gone.
        LogUtil.error("SnapUpListPresenterImpl_requestData--" + error);
        if (view.getRecyclerView() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }
}
