/*
 * Gives code that holds only this interface the host activity, its view pager and its tab layout;
 * SnapUpNewActivity implements it.
 */
package com.fenrifen.shoppingguide.page.rank;

import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 抢购 Activity 视图提供
 */
public interface SnapUpActivityView {

    /**
     * 获取Activity实例
     */
    BaseActivity getBaseActivity();

    HackyViewPager getViewPager();


    CustomTabLayout getTabLayout();
}
