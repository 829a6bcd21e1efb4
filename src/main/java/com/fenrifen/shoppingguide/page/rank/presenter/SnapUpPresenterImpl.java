/*
 * Fetches the rank categories on the io scheduler and passes the list to setTabs on the main
 * thread. setTabs gives the view's pager one SnapUpListFragment page per category and then binds
 * the view's tab layout to that pager. A failed request is only logged, so in that case this class
 * sets no adapter.
 */
package com.fenrifen.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenrifen.shoppingguide.model.db.Today_Classify;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.rank.SnapUpActivityView;
import com.fenrifen.shoppingguide.page.rank.SnapUpListFragment;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the rank categories and, when they arrive, sets up the pager (one SnapUpListFragment per
 * category) and its tabs. The pager is touched only then: the activity looks it up after its
 * views are set up.
 */
public class SnapUpPresenterImpl implements SnapUpPresenter {

    private final SnapUpActivityView view;

    public SnapUpPresenterImpl(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void initTabs() {
        // The route goes in the "r" entry, and ApiParams.buildParams builds the request's
        // parameters from this map and the host activity.
        Map<String, Object> map = new HashMap<>();
        map.put("r", "rank/categories");
        ApiClient.getApi().getRankCategories(ApiParams.buildParams(map, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        // The adapter keeps reading this same list, so its size and order fix the
                        // pages: position 2 shows the third category's goods under that category's
                        // name.
                        setTabs(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        LogUtil.error("SnapUpPresenterImpl_initTabs--" + error);
                    }
                });
    }

    private void setTabs(final List<Today_Classify> categories) {
        HackyViewPager pager = view.getViewPager();
        // FragmentStatePagerAdapter may destroy off-screen pages and call getItem again to
        // recreate them, so getItem builds a fresh fragment from the category's cid at each call.
        pager.setAdapter(new FragmentStatePagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return SnapUpListFragment.newInstance(categories.get(position).getCid());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // The tab layout is bound only after setAdapter, so the adapter is already in place when
        // it is bound.
        view.getTabLayout().setViewPager(pager);
    }
}
