/*
 * Sets the picked-goods list up on its first load, then asks for the home modules and the picked
 * goods as two separate requests. Whichever answers first shows first. Both answers go into one
 * HomePickAdapter, and each sets the float helper's total to the adapter's full row count, modules
 * included. setCurrentPosition must run before any answer arrives, since the answers use the
 * helper it attaches. A failed goods request shows the error panel only while the list holds no
 * goods.
 */
package com.fenrifen.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.index.home.RecyclerPageView;
import com.fenrifen.shoppingguide.page.index.home.adapter.HomePickAdapter;
import com.fenrifen.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.fenrifen.shoppingguide.page.index.home.bean.HomePickGoods;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.recycler.FloatNumHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The picked-goods page: the home modules, then the picked goods, in one two-column list where a
 * module takes a whole row.
 */
public class HomePickPresenterImpl implements HomePickPresenter {

    private final RecyclerPageView view;
    /**
     * Created by the first loadData and null until then.
     */
    private HomePickAdapter adapter;
    private FloatNumHelper floatNumHelper;

    public HomePickPresenterImpl(RecyclerPageView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        floatNumHelper = FloatNumHelper.attach(view.getRecyclerView(), view.getFloatContainer(),
                view.getFloatNumLayout(), view.getFloatNumCurrentText(), view.getFloatNumTotalText(),
                view.getToTopLayout());
        // Before the first loadData there is no adapter, so there is no total to give.
        if (adapter != null) {
            floatNumHelper.setTotal(adapter.getItemCount());
        }
    }

    private Map<String, String> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", route);
        return ApiParams.buildParams(map, view.getHostActivity());
    }

    @Override
    public void loadData() {
        RecyclerView list = view.getRecyclerView();
        // Only the first call sets the adapter, the error button and the span sizes. Later calls,
        // from the button or a refresh, reuse them.
        if (list.getAdapter() == null) {
            adapter = new HomePickAdapter(view.getHostActivity());
            list.setAdapter(adapter);
            view.getErrorButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            view.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Module rows take 2 spans, a whole row of the two-column list, and goods take
                    // 1. With 2 modules, position 1 fills a row and position 2 is the first goods
                    // cell.
                    return position < adapter.getModuleCount() ? 2 : 1;
                }
            });
        }
        // Hidden before each try; the goods failure shows it again if there are still no goods.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        ApiClient.getApi().getHomeModules(params("home/modules"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<HomePageModulesListBean>>>() {
                    @Override
                    public void call(ResponseData<List<HomePageModulesListBean>> response) {
                        adapter.setModules(response.getData());
                        floatNumHelper.setTotal(adapter.getItemCount());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A modules failure is only logged, so the goods can still show without
                        // modules.
                        LogUtil.error("HomePickPresenter-modules-->" + throwable);
                    }
                });
        ApiClient.getApi().getHomePickGoods(params("home/pick-goods"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomePickGoods>>() {
                    @Override
                    public void call(ResponseData<HomePickGoods> response) {
                        adapter.setGoods(response.getData().getList());
                        floatNumHelper.setTotal(adapter.getItemCount());
                        // Only the goods answer ends the refresh spinner.
                        view.getRefreshLayout().setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HomePickPresenter-goods-->" + throwable);
                        view.getRefreshLayout().setRefreshing(false);
                        // Goods already shown stay; without any, the error panel loads again.
                        if (adapter.getItemCount() == adapter.getModuleCount()) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
