package com.fenrifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What the outer rush-buy page exposes: its pager, indicator, loading and error reload layouts,
 * error reload button, tab bar, activity and fragment manager.
 */
public interface IndexDdqPageView {
    HackyViewPager getViewPager();
    LinearLayout getLoadingLayout();
    LinearLayout getErrorReloadLayout();
    RecyclerIndicatorView getIndicatorView();
    Button getErrorReloadButton();
    RelativeLayout getTabBarLayout();
    Activity getHostActivity();
    FragmentManager getPageFragmentManager();
}
