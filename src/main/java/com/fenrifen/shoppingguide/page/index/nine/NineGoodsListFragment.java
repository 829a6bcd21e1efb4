/*
 * Shows one 9.9 category's goods in a vertical list that is the fragment's whole view, and fetches
 * them only once the page is both visible and set up. Each time the page is shown, it points the
 * tab's shared float button at its own list. The first showing also creates the adapter and asks
 * the server; later showings only restore the float total. The category id travels in the
 * fragment's arguments.
 */
package com.fenrifen.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.fenrifen.shoppingguide.util.recycler.FloatNumHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One 9.9 category's page in the 9.9 tab's pager: the category's goods at 9.9 or less, loaded when
 * the page is first shown, with the tab's float button. A failed load shows the tab's error layout.
 */
public class NineGoodsListFragment extends BaseFragment {

    private BetterRecyclerView recycler;
    private GoodsListAdapter adapter;
    private FloatNumHelper floatNumHelper;

    /**
     * The framework keeps arguments and restores them with the fragment, so the id survives a
     * recreated page.
     */
    public static NineGoodsListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("cid", categoryId);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recycler = new BetterRecyclerView(inflater.getContext());
        recycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        rootView = recycler;
    }

    @Override
    protected void initView() {
        // The views are ready now, but the load still waits for the page to be visible.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both must hold. A page built off screen waits until it is shown, and a page shown before
        // its views exist waits for initView.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // The float button belongs to the parent 9.9 fragment and is shared by all its pages, so
        // each showing attaches it to this list.
        View floatBtn = IndexNineNewFragment.getRelativeFloatBtn();
        floatNumHelper = FloatNumHelper.attach(recycler, floatBtn, IndexNineNewFragment.getLinearFloatBtnNum(),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_current),
                (TextView) floatBtn.findViewById(R.id.tv_float_btn_num_total), IndexNineNewFragment.getLinearFloatBtnToTop());
        // An adapter already set means this page has asked before. Only the count is restored, and
        // no new request is made.
        if (recycler.getAdapter() != null) {
            floatNumHelper.setTotal(adapter.getItemCount());
            return;
        }
        adapter = new GoodsListAdapter(mActivity);
        recycler.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        map.put("r", "nine/goods");
        map.put("cid", getArguments().getInt("cid"));
        ApiClient.getApi().getNineGoods(ApiParams.buildParams(map, mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<NormGoodsBean>>>() {
                    @Override
                    public void call(ResponseData<List<NormGoodsBean>> response) {
                        adapter.setGoods(response.getData());
                        floatNumHelper.setTotal(adapter.getItemCount());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // Null when the page is no longer attached to a parent. Otherwise the
                        // parent must implement IndexNineView for this cast.
                        if (getParentFragment() != null) {
                            ((IndexNineView) getParentFragment()).getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
