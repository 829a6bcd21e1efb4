/*
 * Loads and shows one rush-buy round's goods. reset installs a fresh DdqGoodsAdapter; requestData
 * then asks for the round named by the view's round bean and, on the main thread, shows goods or
 * the error layout, but only while the page's RecyclerView still exists. After each successful
 * load, and whenever setPage runs after reset, attachFloatBtn rebinds the page's shared float
 * button to this list with its current total. reset must run before results arrive, since
 * showGoods and attachFloatBtn use the adapter.
 */
package com.fenrifen.shoppingguide.page.ddq.presenter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.ddq.adapter.DdqGoodsAdapter;
import com.fenrifen.shoppingguide.page.index.ddq.IndexDdqListView;
import com.fenrifen.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.fenrifen.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.fenrifen.shoppingguide.util.recycler.FloatNumHelper;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One rush-buy round's goods list, on the tab (IndexDdqNewListFragment) and on the screen
 * (DdqListFragment): requests the round's goods and shows them, the empty layout for a round
 * without goods, or the error layout whose button loads again; the page's float button follows the
 * list that is shown.
 */
public class DdqListPresenterImpl implements DdqListPresenter {

    private final IndexDdqListView view;
    /**
     * Null until reset runs; setPage checks this before touching the float button.
     */
    private DdqGoodsAdapter adapter;

    public DdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /**
     * The position is not used: becoming the current page only rebinds the shared float button to
     * this list.
     */
    @Override
    public void setPage(int position) {
        if (adapter != null) {
            attachFloatBtn();
        }
    }

    @Override
    public void reset() {
        // A new adapter on each reset drops the old rows and the old started flag.
        adapter = new DdqGoodsAdapter(view.getHostActivity());
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void requestData(final int requestCode) {
        // Only code 70004 shows the loading layout; any other code loads in place behind what is
        // already shown.
        if (requestCode == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", "ddq/goods");
        // The round id comes from the bean the page was built for, so each page asks only for its
        // own round.
        map.put("round", view.getRushBuyRound().getRound());
        ApiClient.getApi().getDdqGoods(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<DdqNewDataBean>>() {
                    @Override
                    public void call(ResponseData<DdqNewDataBean> response) {
                        // The page's views are gone when it was destroyed meanwhile.
                        if (view.getRecyclerView() != null) {
                            // When the recycler view is null, the result is dropped without
                            // touching views.
                            showGoods(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.getRecyclerView() != null) {
                            showError();
                        }
                    }
                });
    }

    /**
     * Clears both loading signs (the panel and the pull-to-refresh spinner), whichever one this
     * load used.
     */
    private void showGoods(DdqNewDataBean data) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The server's is_started value counts as started only when it equals 1; any other value
        // shows the not-started text.
        adapter.setGoods(data.getList(), data.getIs_started() == 1);
        // The empty layout depends on the adapter's count after the new rows are set, so a round
        // with no goods shows it in place of an empty list.
        view.getEmptyBaseLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // Rebinding gives the float button the new total after every load.
        attachFloatBtn();
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry uses 70004, so the loading layout shows while it runs.
                requestData(70004);
            }
        });
    }

    /**
     * Ties the page's float button (shared by its round lists) to this list; returning the list to
     * the top also expands the rounds strip above it.
     */
    private void attachFloatBtn() {
        RelativeLayout floatBtn = view.getFloatBtnLayout();
        // A new helper is attached on each call; only the latest one is reachable through the
        // button's listener below.
        final FloatNumHelper helper = FloatNumHelper.attach(view.getRecyclerView(), floatBtn, view.getFloatNumLayout(),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total),
                view.getFloatToTopLayout());
        // The total is the adapter's current count, so attachFloatBtn must come after setGoods to
        // report the new list.
        helper.setTotal(adapter.getItemCount());
        // The button is shared by all round pages, and this listener replaces the one set by the
        // previously shown page.
        floatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.onClick(v);
                // Runs after the helper has handled the click, so the app bar opens together with
                // the list's move.
                view.getAppBarLayout().setExpanded(true);
            }
        });
    }
}
