/*
 * Loads the half-price rounds and builds the screen's tab bar and pager from them. requestData
 * shows the loading layout and requests route "halffare/rounds" on the io scheduler, with the
 * result handled on the main thread. On success showRounds hides the loading layout, shows the tab
 * bar, installs a FragmentPagerAdapter over the rounds list, binds the tab layout to the pager and
 * selects a round whose status is 1. A failure hides the loading layout and shows a toast; nothing
 * here retries.
 */
package com.fenrifen.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.Toast;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.RushBuyRoundBean;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.halffare.HalfFareActivityView;
import com.fenrifen.shoppingguide.page.halffare.HalfFareNewGoodsListFragment;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The half-price screen's presenter: the loading layout while the rounds load, then the tab bar
 * with one tab per round (its time and state) over a pager of the rounds' goods pages, turned to
 * the round on now.
 */
public class HalfFareActivityPresenterImpl implements HalfFareActivityPresenter {

    private final HalfFareActivityView view;

    public HalfFareActivityPresenterImpl(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void requestData() {
        // Shown on every call.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", "halffare/rounds");
        ApiClient.getApi().getRushBuyRounds(ApiParams.buildParams(map, view.getBaseActivity()))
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
                        // The tab bar stays hidden; only the toast reports the failure.
                        view.getLoadingLayout().setVisibility(View.GONE);
                        Toast.makeText(view.getBaseActivity(), R.string.error_reminder, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Final because the adapter below reads this same list for every count, page and title.
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getTabBarLayout().setVisibility(View.VISIBLE);
        HackyViewPager pager = view.getViewPager();
        pager.setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is built from its own round bean.
                return HalfFareNewGoodsListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The title joins round_show and status_show with a space, e.g. "A" and "B" give
                // "A B".
                return rounds.get(position).getRound_show() + " " + rounds.get(position).getStatus_show();
            }
        });
        // Bound after the adapter is set so the tabs read its titles and count.
        view.getTabLayout().setViewPager(pager);
        // The loop does not stop at a match, so with several rounds of status 1 the last one is
        // selected; with none the pager stays on the first round, and false skips the scroll
        // animation.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == 1) {
                pager.setCurrentItem(i, false);
            }
        }
    }
}
