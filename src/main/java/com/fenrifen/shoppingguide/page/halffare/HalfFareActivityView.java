/*
 * Lists the views a presenter needs from this screen: its host activity, the tab strip, the pager,
 * the loading layout and the tab bar. HalfFareNewActivity implements it by returning its own
 * fields.
 */
package com.fenrifen.shoppingguide.page.halffare;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface HalfFareActivityView {

    /**
     * baseActivity
     */
    BaseActivity getBaseActivity();

    /**
     * 获取 - TabLayout
     */
    CustomTabLayout getTabLayout();

    /**
     * 获取 - HackyViewPager
     */
    HackyViewPager getViewPager();

    /**
     * 获取 - 加载动画布局
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取 - TabBar布局
     */
    RelativeLayout getTabBarLayout();

}
