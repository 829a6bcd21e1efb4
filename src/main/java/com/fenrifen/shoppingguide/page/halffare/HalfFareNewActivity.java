/*
 * Hosts a titled screen with a custom tab strip, a pager and a loading layout, and hands these to
 * a presenter through HalfFareActivityView. initPresenter builds the presenter with this activity
 * as its view. initViews then reads the title extra, inflates the tab strip, stores the float
 * button views in static fields, wires the back button and calls presenter.requestData, so the
 * presenter must already exist. The list fragments reach the float buttons through the static
 * getters, and onDestroy clears those fields only while they still hold this screen's views.
 */
package com.fenrifen.shoppingguide.page.halffare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.fenrifen.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenterImpl;
import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenrifen.shoppingguide.util.PageStatUtil;

/**
 * 功能：每日半价
 */

public class HalfFareNewActivity extends BaseActivity implements HalfFareActivityView {

    /**
     * 浮动按钮组（数字，回到顶部）
     */
    private static RelativeLayout floatBtnLayout;
    /**
     * 浮动按钮 - 数字
     */
    private static LinearLayout floatNumLayout;
    /**
     * 浮动按钮 - 滑动到N件当前商品标识
     */
    private static TextView currentNumView;
    /**
     * 浮动按钮 - 滑动到N件商品总数目标识
     */
    private static TextView totalNumView;
    /**
     * 浮动按钮 - 回到顶部
     */
    private static LinearLayout floatToTopLayout;
    /**
     * Empty container; initViews inflates the tab strip layout into it at run time.
     */
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Not bound by id. It stays null until initViews finds it inside the inflated strip, so
     * getTabLayout returns null before then.
     */
    CustomTabLayout tabLayout;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Default only; initViews replaces it with the intent extra, which is null when the extra is
     * absent.
     */
    private String title = "Title";
    private HalfFareActivityPresenter presenter;

    /**
     * These static getters return whichever views the latest initViews stored. They return null
     * before any initViews has run and after onDestroy has cleared the fields.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void onPreInit() {

    }

    /**
     * 初始化布局组件 & 初始化点击事件处理
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        title = intent.getStringExtra("intent_title");

        // Inflates with indicatorBase as parent so layout params are built, but without attaching,
        // then adds the result explicitly.
        indicatorBase.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout
                .layout_indicator_custom_tab_half_fare, indicatorBase, false));
        // Searched inside indicatorBase, so the id must be in the inflated strip layout. If it is
        // missing this gives null and the next call throws.
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17.0f, 20.0f);
        tabLayout.setScrollOffset(35);

        // 浮动按钮
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        // Each instance's initViews overwrites these five static fields. When a second screen
        // opens over the first, the second screen's views win.
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        tvTitle.setText(title);

        // 事件点击
        linearLeftBack.setOnClickListener(this);

        // 请求数据
        presenter.requestData();

    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        final int vId = v.getId();
        switch (vId) {
            case R.id.linear_left_back:
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostInit() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initPresenter() {
        // Builds the presenter with this activity as its view; the requestData call in initViews
        // needs it already built.
        presenter = new HalfFareActivityPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity has bound the fields already, before initViews; this binds them again.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of the float views, unless a later screen has put its own in their place.
        if (floatBtnLayout == findViewById(R.id.relative_float_btn)) {
            // Example: screen A is open, screen B starts and stores its views, then A is
            // destroyed. A's findViewById returns A's float layout, which differs from B's layout
            // in the static field, so B keeps its references.
            floatBtnLayout = null;
            floatNumLayout = null;
            currentNumView = null;
            totalNumView = null;
            floatToTopLayout = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Called on every resume, so returning to this screen from another one records the page
        // again.
        super.onResume();
        /** 页面统计-PageName*/
        PageStatUtil.recordPageView(getApplicationContext(), "\u6bcf\u65e5\u534a\u4ef7");
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    public void goBack() {
        // Ends only this activity; onDestroy then decides whether to clear the float fields.
        finish();
    }
}
