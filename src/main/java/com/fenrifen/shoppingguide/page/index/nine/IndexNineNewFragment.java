/*
 * Shows a page with a top navigation list, a tab strip and a view pager, handing loading to an
 * IndexNinePresenter, which reaches the widgets through the IndexNineView getters. initRootView
 * inflates the layout and fills the static swipe, coordinator and app bar fields. initView then
 * builds the tab strip, finds the floating buttons, listens to the app bar and calls lazyLoad,
 * which starts a load only once the page is both prepared and visible. The app bar listener turns
 * pull-to-refresh on at offset zero or above and off below it, and a pull calls
 * presenter.refreshData.
 */
package com.fenrifen.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.fenrifen.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.core.StatSdk;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {
    /**
     * These eight fields are filled by IndexNineNewFragment$$ViewBinder and become null again once
     * ButterKnife.unbind runs in onDestroyView.
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Created in initPresenter; lazyLoad and onRefresh both call into it.
     */
    IndexNinePresenter presenter;
    /**
     * Looked up in initView inside the layout inflated into indicatorBase, so getTabLayout returns
     * null until initView has run.
     */
    private CustomTabLayout customTabLayout;

    /**
     * These views are static, so every call to initRootView or initView overwrites them. The
     * static getters return the views of the most recently initialised instance, until
     * onDestroyView lets them go.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // AppBarLayout 的偏移量，表示 AppBar 的位置
    public static int appBarOffset = 0;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Returns true for every key except back.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return (keyCode != KeyEvent.KEYCODE_BACK);
    }

    /**
     * Arguments set through setArguments are kept and restored by Android when it re-creates the
     * fragment through its no-argument constructor.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter works only through the getters below.
        presenter = new IndexNineNewPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // 视图就绪且可见时才加载，已有适配器则不再重复请求
        if (isVisibleToUser && isPrepared) {
            try {
                // A non-null adapter means an earlier call already loaded the pager, so later
                // visible calls skip the request. Any exception raised in this block is caught and
                // ignored, so lazyLoad itself does not throw.
                if (viewpager.getAdapter() == null){
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts the page stat unconditionally. onInvisible ends it only when wasVisible is
        // set.
        StatSdk.onPageStart(getClass().getSimpleName() + "_九块九");
        PageStatUtil.recordPageView(getContext(), "9块9");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible) {
            StatSdk.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The presenter reads these bound views through the getters; after onDestroyView has run
     * unbind, they return null.
     */
    @Override
    public RecyclerView getTopNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    @Override
    protected void initView() {

        // Inflated with attachToRoot false and then added by hand, so the tab layout becomes a
        // child of indicatorBase and can be found through it on the next line.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0f, 14.0f);
        customTabLayout.setScrollOffset(5);

        // swipeToLoadLayout is assigned in initRootView, so initRootView must run before
        // initView. Refresh stays off until the app bar reports its offset.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(false);

        // 初始化悬浮按钮
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // The listener goes on the static appBarLayout from the latest initRootView, but it
        // toggles refresh on this instance's own swipe layout through getSwipeLayout.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 获取 AppBarLayout 的偏移量  (0 表示正常位置，负值代表顶部隐藏的程度，最小值为 -Appbar.getTotalScrollRange())
                appBarOffset = verticalOffset;
                // For example, an offset of 0 (bar fully shown) enables refresh, while -40 (bar
                // partly scrolled away) disables it, so a downward pull only refreshes when the
                // bar is fully expanded.
                if (IndexNineNewFragment.appBarOffset >= 0) {
                    // 显示下拉刷新
                    getSwipeLayout().setRefreshEnabled(true);
                } else {
                    // 禁止下拉刷新
                    getSwipeLayout().setRefreshEnabled(false);
                }
            }
        });

        // Set only after every view above exists, so this lazyLoad call and any later one can
        // reach the pager and presenter.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);

        // initView uses swipeToLoadLayout and appBarLayout directly, so both must be found here
        // first.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls only the @Bind fields. customTabLayout keeps its reference; the static
        // views are let go here, unless a later instance has put its own in their place.
        ButterKnife.unbind(this);
        // Compares the static appBarLayout by identity with the app bar in this fragment's
        // rootView; if a newer instance has run initRootView, the references differ and its views
        // stay in place. appBarOffset is not reset and keeps the last reported offset.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            swipeToLoadLayout = null;
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public void onRefresh() {
        // Called when the user pulls down on the swipe layout, for which initView registered this
        // fragment as listener.
        presenter.refreshData();
    }

    /** This fragment's own layout, whichever instance the static field holds. */
    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
