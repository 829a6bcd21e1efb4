/*
 * Getter contract for a swipe-to-load recycler page: the list, its refresh layout and grid
 * manager, and the floating counter and to-top views. It also exposes the cut line, the error
 * layout and button, and the host activity. refreshData is the only member that is not an accessor
 * and lets a caller ask the page to reload its content.
 */
package com.fenrifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * Like GoodsPageView but with a plain RecyclerView and a refreshData call, and without order-by,
 * loading or title getters.
 */
public interface RecyclerPageView {
    public RecyclerView getRecyclerView();

    public SwipeToLoadLayout getRefreshLayout();

    public GridLayoutManager getGridLayoutManager();

    public RelativeLayout getFloatContainer();

    public LinearLayout getFloatNumLayout();

    public TextView getFloatNumCurrentText();

    public TextView getFloatNumTotalText();

    public LinearLayout getToTopLayout();

    public View getCutLineView();

    public LinearLayout getErrorReloadLayout();

    public Button getErrorButton();

    public void refreshData();

    public Activity getHostActivity();
}
