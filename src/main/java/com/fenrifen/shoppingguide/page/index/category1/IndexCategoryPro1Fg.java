/*
 * Loads the top-level categories from the API once the fragment is both prepared and visible, and
 * turns each one into a tab title and a page of second-level entries. It switches between loading,
 * content and error panels along the way. initRootView inflates the layout, stores the shared
 * views and activity, marks the fragment prepared and calls lazyLoad. lazyLoad fills the search
 * bar text from the hot search cache and starts loadCategories only while the pager has no
 * adapter. Tabs and pages are linked in both directions by position, so both lists must stay in
 * the same order. The reload button and pull-to-refresh each run loadCategories again, and the
 * search bar opens the search screen with the chosen hot keyword.
 */
package com.fenrifen.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.fenrifen.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.fenrifen.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.fenrifen.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.fenrifen.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.fenrifen.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.fenrifen.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout.CheckableTabView;
import com.fenrifen.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.fenrifen.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenrifen.shoppingguide.util.common.DensityUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatSdk;

import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts a vertical tab list of top-level categories beside a vertical pager holding one page per
 * category. The activity, tab layout, pager and pager adapter are static, so every instance shares
 * them and the most recent initRootView call overwrites them; onDestroyView lets them go.
 */
public class IndexCategoryPro1Fg extends BaseChildFragment
        implements View.OnClickListener, com.aspsine.swipetoloadlayout.OnRefreshListener {
    static FragmentActivity activity;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;
    /**
     * Unlike the static views beside it, this one is per instance, and its refresh listener is
     * this fragment.
     */
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Replaced on every loadCategories call, so it refers to the adapter most recently set on the
     * pager; the static updateCategoryAdapter reads it.
     */
    static CategoryLevel2FgAdapter categoryAdapter;
    //热搜关键字
    Goods_Search_Hot_New hotSearchWord;
    /** The category requests under way; cancelled when the view is destroyed. */
    private final CompositeSubscription requests = new CompositeSubscription();

    /**
     * Creates a new instance of this fragment with an empty argument bundle.
     *
     * @return A new instance of IndexCategoryPro1Fg.
     */
    public static IndexCategoryPro1Fg newInstance() {
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 更新顶部搜索栏
     */
    private void updateSearchHint() {
        // tvSearch is null before binding and after onDestroyView unbinds, so the hint changes
        // only while the views exist.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = HotSearchCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            // The loop starts from a blank object and never stops early, so it keeps the last
            // cache entry whose assign flag is 1; with two such entries the later one wins, and
            // with none the blank object stays and an empty name shows the default label.
            hotSearchWord = new Goods_Search_Hot_New();
            for (Goods_Search_Hot_New searchWord : hotSearchList) {
                if (searchWord.getAssign() == 1) {
                    hotSearchWord = searchWord;
                }
            }
            String content = hotSearchWord.getName();
            if (!TextUtils.isEmpty(content)) {
                tvSearch.setText(content);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Keeps tabs and pages in step by position: choosing tab n moves the pager to page n, and
     * settling on page n marks tab n. Reselecting a tab does nothing.
     */
    private void bindTabListeners() {

        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(CheckableTabView tab, int position) {

                viewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselected(CheckableTabView tab, int position) {

            }

        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                tabLayout.setTabSelected(position);

            }

        });

    }

    /**
     * Shows the loading panel and installs a fresh empty adapter, then requests the category tree;
     * on success it fills the tabs and pages, and on failure it shows the error panel. Each call
     * from the reload button or onRefresh creates a new adapter.
     */
    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel2Base> items = new ArrayList<>();
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), items);
        // An empty adapter is installed before the request. Once loadCategories has run,
        // viewPager.getAdapter() is non-null and lazyLoad never loads again, even if the request
        // fails. Later loads come only from the reload button or onRefresh.
        viewPager.setAdapter(categoryAdapter);

        // An 80 dp margin, converted to pixels and filled with white, separates adjacent pages
        // while they slide.
        viewPager.setPageMargin(DensityUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        // The request carries the route r and type 0, each passed through ApiParams.toParamValue;
        // buildParams then turns the map and the activity into the call's arguments.
        Map<String, Object> requestPramMap = new HashMap<>();
        requestPramMap.put("r", ApiParams.toParamValue("home/agg-class"));
        requestPramMap.put("type", ApiParams.toParamValue("0"));
        // The call runs on the io scheduler and delivers its results on the main thread, so both
        // callbacks may touch views; the subscription joins requests so that onDestroyView can
        // cancel it.
        requests.add(ApiClient.getApi("http://mapi.shopping.example/")
                .getCategoryPro(ApiParams.buildParams(requestPramMap, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategoryPro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + responseCategoryPro.getStatus());
                        if (responseCategoryPro != null) {
                            List<ResponseCategoryPro.DataBean> data = responseCategoryPro.getData();
                            List<CategoryLevel1> menuItems = new ArrayList<>();
                            List<CategoryLevel2Base> items = new ArrayList<>();
                            // Index x drives both lists: the tab added here and the page added at
                            // the end of the same iteration share position x, and the two-way link
                            // in bindTabListeners relies on that. An entry with an empty name
                            // still gets a tab and a page, but that page has no c_id, no name and
                            // no type 4 entry.
                            for (int x = 0; x < data.size(); x++) {
                                ResponseCategoryPro.DataBean dataBean = data.get(x);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();
                                categoryLevel1.setC_id(dataBean.getCid());
                                categoryLevel1.setTitle(dataBean.getName());
                                menuItems.add(categoryLevel1);
                                // Entry order on a page is fixed: a type 4 entry for a named
                                // category, then a type 2 entry if there is a banner, then one
                                // type 1 entry per sub class. For example, a named category with a
                                // banner and three sub classes yields five entries, each with
                                // parentPosition x.
                                CategoryLevel2Base categoryLevel2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> itemBase = new ArrayList<>();
                                String name = dataBean.getName();
                                if (!TextUtils.isEmpty(name)) {
                                    categoryLevel2Base.setC_id(dataBean.getCid());
                                    categoryLevel2Base.setC_name(name);
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(x);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(4);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    itemBase.add(categoryLevel2);
                                }
                                String banner = dataBean.getBanner();
                                if (!TextUtils.isEmpty(banner)) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(x);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(2);
                                    categoryLevel2.setTitle(dataBean.getName());
                                    categoryLevel2.setPic(banner);
                                    categoryLevel2.setJump_type(dataBean.getJump_type());
                                    categoryLevel2.setJump_value(dataBean.getJump_value());
                                    itemBase.add(categoryLevel2);
                                }
                                // Sub class entries carry their own title, icon and jump fields
                                // but the parent's cid.
                                List<ResponseCategoryPro.DataBean.SubClassBean> subClassBeans = dataBean.getSub_class();
                                for (ResponseCategoryPro.DataBean.SubClassBean subbean : subClassBeans) {
                                    CategoryLevel2 categoryLevel2 = new CategoryLevel2();
                                    categoryLevel2.setParentPosition(x);
                                    categoryLevel2.setC_id(dataBean.getCid());
                                    categoryLevel2.setItem_type(1);
                                    categoryLevel2.setTitle(subbean.getName());
                                    categoryLevel2.setPic(subbean.getIcon());
                                    categoryLevel2.setJump_type(subbean.getJump_type());
                                    categoryLevel2.setJump_value(subbean.getJump_value());
                                    itemBase.add(categoryLevel2);
                                }
                                categoryLevel2Base.setCategoryLevel2(itemBase);
                                items.add(categoryLevel2Base);
                            }
                            // The panels switch only after every entry is built, and tabs and
                            // pages are filled from the lists of the same loop, so their counts
                            // are equal.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            setupTabs(menuItems);
                            updateCategoryAdapter(items);
                        } else {
                            showErrorView();
                        }
                    }
                }, new rx.functions.Action1<Throwable>() {
                    // Any request or mapping failure ends here and shows the error panel; the
                    // empty adapter installed before the request stays on the pager.
                    @Override
                    public void call(Throwable throwable) {
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Returns without change once the bound views are gone. The click listener is set again on
     * every failure, replacing the earlier one rather than adding another, and a click retries the
     * whole load.
     */
    private void showErrorView() {
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);

            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * Static, so it reads the shared tabLayout and activity; the 45 dp tab height is converted to
     * pixels before the adapter is set.
     */
    public static void setupTabs(List<CategoryLevel1> menuItems) {

        tabLayout.setTabHeight(DensityUtil.dpToPx(45.0F));
        CategoryLevel1Adapter adapter = new CategoryLevel1Adapter(activity, menuItems);

        tabLayout.setTabAdapter(adapter);

    }

    /**
     * Returns false only for the back key code; event is not read.
     */
    public static boolean isNotBackKey(int key, KeyEvent event) {
        if (key == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing while categoryAdapter is null, as it is after onDestroyView has cleared the
     * statics.
     */
    public static void updateCategoryAdapter(List<CategoryLevel2Base> items) {
        if (categoryAdapter != null) {
            categoryAdapter.setData(items);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    protected void lazyLoad() {
        // Loading needs both flags. initRootView sets isPrepared and then calls this method, so
        // whichever comes later, view creation or becoming visible, triggers it.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // The search hint is refreshed on every call that passes the flags, even when the
        // categories are already loaded.
        updateSearchHint();
        try {
            // An exception while starting the load is logged and not rethrown, so the panels stay
            // in whatever state they had reached.
            if (viewPager.getAdapter() == null) {
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible, a page start is reported to both statistics
        // services under the same page label.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatSdk.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page end is sent only when the base class's wasVisible flag is set, and any
        // exception it raises is logged instead of thrown.
        if (wasVisible) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatSdk.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initView() {
        // Opens the search screen with the hot keyword that updateSearchHint chose, if its name is
        // non-empty. Otherwise it builds a default keyword with assign 1 and type 0 and stores it
        // in hotSearchWord; because that default has a name, later clicks reuse it until
        // updateSearchHint replaces it.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);

                Bundle bundle = new Bundle();
                if (hotSearchWord != null && hotSearchWord.getName() != null && !hotSearchWord.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                } else {
                    hotSearchWord = new Goods_Search_Hot_New();
                    hotSearchWord.setDescribe("搜索");
                    hotSearchWord.setName("搜索");
                    hotSearchWord.setType(0);
                    hotSearchWord.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchWord.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchWord.getName());
                activity.startActivity(intent);
            }
        });
        // Dereferences the static tabLayout and viewPager, so initRootView must have assigned them
        // first.
        bindTabListeners();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        // These lookups fill the static fields that setupTabs, bindTabListeners and loadCategories
        // read.
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        // Pull-to-refresh calls onRefresh on this instance.
        swipeToLoadLayout.setOnRefreshListener(this);
        // Must be assigned before lazyLoad runs, because loadCategories and setupTabs
        // dereference activity.
        activity = getActivity();
        //标志位，标志已经初始化完成。
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls only the @Bind fields, so an answer still on its way is cancelled and
        // the static views and activity are let go, unless a later instance has put its own there.
        ButterKnife.unbind(this);
        requests.clear();
        // rootView still holds this instance's own pager after unbinding, so this identity test
        // tells whether the statics were last set by this instance.
        if (viewPager == rootView.findViewById(R.id.vertical_viewpager_category_level1)) {
            activity = null;
            tabLayout = null;
            viewPager = null;
            categoryAdapter = null;
        }
    }

    /**
     * Starts a new load and hides the refresh indicator at once, without waiting for the response;
     * the loading panel shows progress instead.
     */
    @Override
    public void onRefresh() {
        loadCategories();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
