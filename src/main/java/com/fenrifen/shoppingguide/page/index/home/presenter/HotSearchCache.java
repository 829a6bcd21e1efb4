package com.fenrifen.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.model.db.Today_Classify;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.model.response.ResponseSearchHotNew;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.index.home.HomeCategoryFragment;
import com.fenrifen.shoppingguide.page.index.home.HomePickFragment;
import com.fenrifen.shoppingguide.page.index.home.IndexHomeFragment;
import com.fenrifen.shoppingguide.page.index.home.IndexHomeView;
import com.fenrifen.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.fenrifen.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenrifen.shoppingguide.util.JumpUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Drives the home tab's top part: the classifications (one pager page each, the first one the
 * picked goods), the hot search words (the one whose assign is 1 on the search bar), the pop-up
 * grid of classifications and the float ad. The two lists are static: the category tab reads the
 * hot words and a push reads the classifications.
 */
public class HotSearchCache {

    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final IndexHomeView view;
    private Goods_Search_Hot_New hotSearchWord;

    public HotSearchCache(IndexHomeView view) {
        this.view = view;
    }

    private Map<String, String> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", route);
        return ApiParams.buildParams(map, view.getHostActivity());
    }

    /**
     * Loads the classifications and shows a page for each; a failure shows the error layout,
     * whose button loads them again.
     */
    public void loadClassify() {
        final LinearLayout errorLayout = view.getErrorReloadLayout();
        ApiClient.getApi().getHomeClassify(params("home/classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseData<List<Today_Classify>> response) {
                        todayClassifyList = response.getData();
                        errorLayout.setVisibility(View.GONE);
                        initViewPager();
                        IndexHomeFragment.handlePushToday();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HotSearchCache-loadClassify-->" + throwable);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadClassify();
                            }
                        });
                    }
                });
    }

    /**
     * Reloads the hot search words into hotSearchList; the search bar shows the one whose assign
     * is 1.
     */
    public void refreshFloatNumber() {
        ApiClient.getApi().getSearchHotNew(params("search/hot-words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseSearchHotNew>() {
                    @Override
                    public void call(ResponseSearchHotNew response) {
                        hotSearchList = response.getData();
                        for (Goods_Search_Hot_New word : hotSearchList) {
                            if (word.getAssign() == 1) {
                                hotSearchWord = word;
                                view.getSearchDescView().setText(word.getName());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HotSearchCache-hotWords-->" + throwable);
                    }
                });
    }

    /**
     * One page per classification over the pager, titled by it on the tab strip, where the first
     * (the picked goods) is left to the pinned pick tab. Later calls show the current list.
     */
    public void initViewPager() {
        HackyViewPager viewPager = view.getViewPager();
        CustomTabLayout tabLayout = view.getTabLayout();
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
                @Override
                public Fragment getItem(int position) {
                    Today_Classify classify = todayClassifyList.get(position);
                    if (position == 0) {
                        return HomePickFragment.newInstance(classify.getName());
                    }
                    return HomeCategoryFragment.newInstance(classify.getName(), classify.getCid());
                }

                @Override
                public int getCount() {
                    return todayClassifyList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return todayClassifyList.get(position).getName();
                }
            });
            tabLayout.setViewPager(viewPager);
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }
        if (tabLayout.getTabCount() > 0) {
            tabLayout.getTabView(0).setVisibility(View.GONE);
        }
    }

    /** Fills the pop-up grid with the classifications, in page order. */
    public void initPopGrid() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : todayClassifyList) {
            names.add(classify.getName());
        }
        view.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_home_pop_grid, names));
    }

    /** Opens the search with the word the search bar shows. */
    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchProActivity.class);
        intent.putExtra("intent_search_data_from", hotSearchWord);
        view.getHostActivity().startActivity(intent);
    }

    /**
     * Loads the float ad into the drag view: tapping it opens where it leads, its close layout
     * hides it.
     */
    public void loadFloatAd() {
        ApiClient.getApi().getHomeFloatAd(params("home/float-ad"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<HomePageModulesDataBean>>() {
                    @Override
                    public void call(ResponseData<HomePageModulesDataBean> response) {
                        final HomePageModulesDataBean ad = response.getData();
                        final View floatView = view.getDragFloatView();
                        floatView.setVisibility(View.VISIBLE);
                        view.getFloatImage().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JumpUtil.jump(view.getHostActivity(), ad.getJump_type(), ad.getJump_value(),
                                        ad.getTitle());
                            }
                        });
                        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                floatView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HotSearchCache-floatAd-->" + throwable);
                    }
                });
    }
}
