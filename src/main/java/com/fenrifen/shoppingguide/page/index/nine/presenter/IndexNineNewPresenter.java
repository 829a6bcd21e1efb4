/*
 * Loads the 9.9 tab's navigation entries and categories in one request with route "nine/index",
 * run on the io scheduler and handled on the main thread by show or showError. show fills the top
 * navigation grid and copies the categories into the presenter's own list, which the pager adapter
 * reads by position. The first successful load creates that adapter and later loads notify it.
 * Both handlers return early once the view pager is null. A failed load leaves the error layout's
 * button, which loads again as a first load.
 */
package com.fenrifen.shoppingguide.page.index.nine.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrifen.shoppingguide.model.db.Today_Classify;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.index.nine.IndexNineView;
import com.fenrifen.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.fenrifen.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.fenrifen.shoppingguide.util.JumpUtil;
import com.fenrifen.shoppingguide.util.common.DensityUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the 9.9 tab: the top navigation entries (opened through JumpUtil, as the home modules
 * are) and one tab and page (NineGoodsListFragment) per 9.9 category. A failed load shows the
 * error layout, whose button loads again.
 */
public class IndexNineNewPresenter implements IndexNinePresenter {

    /**
     * The view supplies every widget and the host activity; the presenter keeps no widget of its
     * own.
     */
    private final IndexNineView view;
    /**
     * Shared with the pager adapter, whose getItem, getCount and getPageTitle read it when they
     * are called, so show refills this same list in place instead of replacing it.
     */
    private final List<Today_Classify> categories = new ArrayList<>();

    public IndexNineNewPresenter(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(int requestCode) {
        // Only the first-load code 70002 shows the loading layout; a refresh (70001) relies on the
        // swipe layout's spinner instead.
        if (requestCode == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden before every request so a retry starts from a clean page.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Set again on each load; a click always reloads with 70002, so the loading layout shows
        // during the retry.
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("r", "nine/index");
        // The route map goes through ApiParams.buildParams with the host activity; the callbacks
        // run on the main thread, where the views may be touched.
        ApiClient.getApi().getNineIndex(ApiParams.buildParams(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<NineIndexBean>>() {
                    @Override
                    public void call(ResponseData<NineIndexBean> response) {
                        show(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        showError(error);
                    }
                });
    }

    @Override
    public void refreshData() {
        // Passes 70001, so the loading layout stays hidden and only the swipe spinner shows.
        loadData(70001);
    }

    private void show(NineIndexBean data) {
        // The answer may come after the tab's views are gone.
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        RecyclerView navigation = view.getTopNavigationRecycler();
        // One column per entry puts every entry on a single row; Math.max keeps the span at least
        // 1, since GridLayoutManager rejects a smaller span, e.g. zero entries gives one empty
        // column.
        navigation.setLayoutManager(new GridLayoutManager(view.getHostActivity(), Math.max(1, data.getNavigation().size())));
        navigation.setAdapter(new NavigationAdapter(data.getNavigation()));
        // Clear then addAll keeps the list the adapter already holds.
        categories.clear();
        categories.addAll(data.getCategories());
        ViewPager pager = view.getViewPager();
        // A non-null adapter means an earlier load got this far.
        if (pager.getAdapter() != null) {
            // A refresh keeps the category the user was on and loads its page again.
            pager.getAdapter().notifyDataSetChanged();
        } else {
            pager.setAdapter(new FragmentStatePagerAdapter(view.getPagerFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Each page receives only its category's cid.
                    return NineGoodsListFragment.newInstance(categories.get(position).getCid());
                }

                @Override
                public int getCount() {
                    return categories.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return categories.get(position).getName();
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes the pager drop and rebuild every page on
                    // notifyDataSetChanged, so each page is made again from the refreshed
                    // categories.
                    return POSITION_NONE;
                }
            });
        }
        // Runs in both branches so the tabs take the new titles and count.
        view.getTabLayout().setViewPager(pager);
    }

    private void showError(Throwable error) {
        // Logged before the null check, so a failure is recorded even after the views are gone.
        LogUtil.error("IndexNineNewPresenter_loadData--" + error);
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // Its button was wired in loadData.
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    /** The navigation entries: one title each, opened where it leads. */
    private class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<NineIndexBean.Navigation> entries;

        NavigationAdapter(List<NineIndexBean.Navigation> entries) {
            this.entries = entries;
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Built in code with no layout file: centered text with 12dp, converted to pixels,
            // above and below.
            TextView text = new TextView(parent.getContext());
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, DensityUtil.dpToPx(12), 0, DensityUtil.dpToPx(12));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final NineIndexBean.Navigation entry = entries.get(position);
            ((TextView) holder.itemView).setText(entry.getTitle());
            // Set on each bind so a recycled row opens the entry it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the host activity with the entry's jump type, jump value and title.
                    JumpUtil.jump(view.getHostActivity(), entry.getJump_type(), entry.getJump_value(), entry.getTitle());
                }
            });
        }
    }
}
