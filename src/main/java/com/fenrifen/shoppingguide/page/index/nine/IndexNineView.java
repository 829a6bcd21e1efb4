/*
 * Hands the 9.9 tab's host activity and views to the code that drives the tab.
 * NineGoodsListFragment casts its parent fragment to this type to show the error layout when a
 * page's load fails.
 */
package com.fenrifen.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The 9.9 tab's views, as its presenter uses them.
 */
public interface IndexNineView {

    Activity getHostActivity();

    RecyclerView getTopNavigationRecycler();

    FrameLayout getIndicatorBase();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    /** The manager of the pager's pages. */
    FragmentManager getPagerFragmentManager();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();
}
