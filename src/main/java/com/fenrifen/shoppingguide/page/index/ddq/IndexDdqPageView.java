package com.fenrifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

/**
 * What the outer rush-buy page exposes: its pager, indicator, top and bottom bars, retry button,
 * empty layout, activity and fragment manager.
 */
public interface IndexDdqPageView {
    HackyViewPager getViewPager();
    LinearLayout getTopLayout();
    LinearLayout getBottomLayout();
    RecyclerIndicatorView getIndicatorView();
    Button getRetryButton();
    RelativeLayout getEmptyLayout();
    Activity getHostActivity();
    FragmentManager getPageFragmentManager();
}
