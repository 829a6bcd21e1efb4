/*
 * Shows the home page's picked goods as a two-column, pull-to-refresh grid, with a
 * HomePickPresenterImpl doing the loading and reaching the views through the RecyclerPageView
 * getters. initView reads the page name from the arguments, sets up the grid, marks the fragment
 * prepared and calls lazyLoad, which loads only when the fragment is also visible. Pull-to-refresh
 * reloads the list and also asks IndexHomeFragment and the hosting IndexActivity to refresh their
 * own data, so the host must be an IndexActivity. Float buttons, counters and the cut line come
 * from IndexHomeFragment's static getters, and visibility changes drive page statistics.
 */
package com.fenrifen.shoppingguide.page.index.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.fenrifen.shoppingguide.page.index.home.presenter.HomePickPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.core.StatSdk;

/**
 * 描述：首页精选商品列表
 */

public class HomePickFragment extends BaseFragment implements
        ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        RecyclerPageView {
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * 错误提示
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    /**********
     * data
     ******/
    private boolean otherBuyTimerStarted = false;
    /**
     * True while the page is shown: lazyLoad and onVisible set it and onInvisible clears it.
     */
    private boolean showTop = false;
    private boolean dataLoaded = false;
    /**
     * Read from the "page_name" argument in initView and passed only to PageStatUtil.
     */
    private String pageName;
    private GridLayoutManager layoutManager;
    private HomePickPresenter presenter;

    /**
     * The name is stored as given, so unlike HomeCategoryFragment a null name stays null instead
     * of becoming the text "null".
     */
    public static HomePickFragment newInstance(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", pageName);
        HomePickFragment homePickFragment = new HomePickFragment();
        homePickFragment.setArguments(bundle);
        return homePickFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, retView);

        return retView;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the arguments are read later, in initView.
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null here, so the fragment must come from newInstance or
        // otherwise have arguments set.
        pageName = getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        //设置GridLayout的样式
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        //设置item之间的间隔
        HomeSpaceItemDecoration decoration = new HomeSpaceItemDecoration(
                getActivity().getApplicationContext(),
                5);
        recyclerNewsArrival.addItemDecoration(decoration);
        // isPrepared is set just before lazyLoad so a fragment that is already visible starts its
        // first load here.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(HomePickFragment.this);
    }

    /**
     * lazyLoad and onRefresh use presenter without a null check, so this must run before initView.
     */
    @Override
    public void initPresenter() {
        presenter = new HomePickPresenterImpl(this);

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatContainer() {
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return IndexHomeFragment.getTextViewCurrent();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return IndexHomeFragment.getTextViewTotal();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // Attaches the float button; if the list already has an adapter, the layout manager's
            // position is passed too.
            presenter.setCurrentPosition(1);
            // These flags are set on every prepared, visible call, before the adapter check,
            // whether or not data is loaded.
            otherBuyTimerStarted = true;
            dataLoaded = true;
            showTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the home tab's classifications and hot words before reloading.
        IndexHomeFragment.refreshTodayViews();
        presenter.loadData();
        // Requires the fragment to be attached to an IndexActivity; the cast fails with
        // ClassCastException otherwise.
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.startRelatedRequests();
        indexActivity.requestConfirmData();
    }


    @Override
    public void onPageSelected(int currentPage) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Meets RecyclerPageView by handing the update to IndexHomeFragment, which holds the shared
     * float counters.
     */
    @Override
    public void refreshData() {
        IndexHomeFragment.refreshFloatNumber();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
        if (mActivity != null) {
            showTop = true;
            // 页面统计
            StatSdk.onPageStart("\u9996\u9875\u5217\u8868_\u7cbe\u9009");
            //百度移动统计
            StatService.onPageStart(mActivity.getApplicationContext(), "\u9996\u9875");
            PageStatUtil.recordPageView(getContext(), pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
        super.onInvisible();
        showTop = false;
        if (wasVisible && mActivity != null) {
            // app移动统计（离开页面）
            StatSdk.onPageEnd();
            //百度移动统计
            StatService.onPageEnd(mActivity.getApplicationContext(), "\u9996\u9875");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
