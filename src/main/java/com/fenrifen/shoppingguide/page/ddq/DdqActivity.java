/*
 * Hosts a screen with a back button, a tab indicator and a view pager, whose contents come from
 * the presenter made in initPresenter and started by presenter.loadData at the end of initViews.
 * initPresenter must therefore run before initViews, or loadData is called on null. initViews also
 * finds the float-button views, CoordinatorLayout and AppBarLayout by id and publishes them
 * through static fields, which DdqListFragment reads through the static getters. The same method
 * records the AppBar's vertical offset in appBarOffset. onDestroy clears those statics only while
 * they still belong to this instance, and onResume records a page view.
 */
package com.fenrifen.shoppingguide.page.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.ddq.presenter.DdqActivityPresenterImpl;
import com.fenrifen.shoppingguide.page.index.ddq.IndexDdqPageView;
import com.fenrifen.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.fenrifen.shoppingguide.util.PageStatUtil;

/**
 * 咚咚抢
 */

public class DdqActivity extends BaseActivity implements IndexDdqPageView {


    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
     * 悬浮按钮布局
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;//滚动位置layout
    private static LinearLayout linearFloatBtnToTop;//返回顶部layout
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;//当前位置/总位置

    /**
     * Public and static so DdqListFragment can reach these views through the static getters. They
     * hold whatever the most recent initViews call found, until onDestroy lets them go.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset the AppBar listener reported: 0 when fully expanded and negative as it
     * collapses. It is static and not reset in onDestroy, so it keeps the value from the last
     * instance that scrolled.
     */
    public static int appBarOffset = 0;
    /**
     * Created in initPresenter; initViews calls loadData on it, so it must already be set by then.
     */
    private DdqActivityPresenter presenter;

    /**
     * These static getters return null until initViews has run in some DdqActivity instance, and
     * again once that instance is destroyed.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * These getters hand the bound views to the presenter through IndexDdqPageView; they return
     * null until the ViewBinder has run.
     */
    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    private String title = "Title";

    @Override
    public void initViews(Bundle savedInstanceState) {
        // These statics are filled with findViewById rather than binding; each cast throws if an
        // id names another kind of view, and a missing id leaves the field null.
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        // Must be found, because the next statement adds a listener to it and would throw on null.
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        /**
         * 监听AppBar滚动偏移量
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;//记录AppBarLayout的垂直偏移量
            }
        });

        // The activity is the click handler itself; onClick dispatches by view id.
        linear_left_back.setOnClickListener(this);

        // Called last, so every view the presenter can reach through the getters, static ones
        // included, is already assigned.
        presenter.loadData();
    }

    @Override
    public void onClick(View view) {
        // Only the back layout has this listener, so any other id falls through with no action.
        switch (view.getId()) {

            case R.id.linear_left_back:
                exit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this screen's views, unless a later DdqActivity has put its own in their place.
        if (appBarLayout == findViewById(R.id.app_bar_layout)) {
            // Example: when activity A is destroyed after activity B has run initViews,
            // appBarLayout holds B's view, the comparison fails, and B's views stay published.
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
    protected void onResume() {
        super.onResume();
        // Records the page on every resume, not only on creation; DdqListFragment.onVisible
        // records the same page name string.
        PageStatUtil.recordPageView(getApplicationContext(), "\u549a\u549a\u62a2");
    }

    @Override
    public int getLayoutId() {
        // The layout returned here must contain every id the ViewBinder requires and every id
        // initViews looks up.
        return R.layout.activity_ddq_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initPresenter() {
        presenter = new DdqActivityPresenterImpl(this);
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    public void exit() {
        // finish ends this activity; onDestroy then clears the statics if they still belong to
        // this instance.
        DdqActivity.this.finish();
    }

}
