/*
 * Runs the rush-buy screen's round pager. loadData shows the loading layout, requests the rounds
 * on an IO thread and handles the result on the main thread. On success, showRounds builds a list
 * page for each round through the overridable createListFragment, opens the round on now and binds
 * the rounds strip to the same list. On failure, showError shows the error layout, whose button
 * calls loadData again.
 */
package com.fenrifen.shoppingguide.page.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.fenrifen.shoppingguide.model.RushBuyRoundBean;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.ddq.DdqListFragment;
import com.fenrifen.shoppingguide.page.index.ddq.IndexDdqPageView;
import com.fenrifen.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The rush-buy screen's presenter: loads the rounds (the loading layout meanwhile, the error layout
 * with its retry button on failure), then puts one list page per round in the pager, ties the
 * rounds strip to it and turns to the round on now. IndexDdqPresenterImpl does the same on the tab
 * with the tab's list pages.
 */
public class DdqActivityPresenterImpl implements DdqActivityPresenter {

    /**
     * Protected, together with createListFragment, so a subclass can build its own pages against
     * the same view.
     */
    protected final IndexDdqPageView view;

    public DdqActivityPresenterImpl(IndexDdqPageView view) {
        this.view = view;
    }

    /** The goods list page of one round. */
    protected Fragment createListFragment(RushBuyRoundBean round) {
        return DdqListFragment.newInstance(round);
    }

    @Override
    public void loadData() {
        // Panels are reset before each request, so a retry from the error button hides the error
        // layout and shows loading again.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", "ddq/rounds");
        // The request runs on an IO thread and results come back on the main thread, because both
        // handlers change views.
        ApiClient.getApi().getRushBuyRounds(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ResponseData<List<RushBuyRoundBean>> response) {
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        view.getLoadingLayout().setVisibility(View.GONE);
        // Every page is built up front; the adapter below only hands out these instances.
        final Fragment[] pages = new Fragment[rounds.size()];
        int current = 0;
        for (int i = 0; i < pages.length; i++) {
            pages[i] = createListFragment(rounds.get(i));
            // Keeps the last round with status 1 and falls back to page 0 when none is on.
            // Example: statuses [0, 1, 2] give current 1, and [0, 0] give 0.
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        HackyViewPager pager = view.getViewPager();
        // The anonymous adapter reads the final array, so the page count always equals the number
        // of rounds.
        pager.setAdapter(new FragmentPagerAdapter(view.getPageFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // false jumps to the round on now without a scroll animation.
        pager.setCurrentItem(current, false);
        // The strip gets the same rounds list, so its entries line up with the pages by index.
        view.getIndicatorView().setViewPager(pager, rounds);
    }

    /**
     * Runs again on each failure; setOnClickListener replaces the earlier listener, so the retry
     * runs loadData once per tap.
     */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
