/*
 * Declares, as getters only, the widgets and data of a goods-list page. These are a
 * BetterRecyclerView inside a SwipeToLoadLayout with a grid layout manager, and a floating
 * container with current/total counter texts and a back-to-top layout. It also covers the error,
 * loading and order-by layouts, the error button, a cut-line view, the category id and the host
 * activity. Code holding a GoodsPageView can reach these views without knowing the concrete page
 * class.
 */
package com.fenrifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrifen.shoppingguide.ui.widget.GoodsListOrderByView;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Every member is an accessor, so the interface itself holds no state and fixes no call order.
 */
public interface GoodsPageView {
    public BetterRecyclerView getRecyclerView();

    public SwipeToLoadLayout getRefreshLayout();

    public GridLayoutManager getGridLayoutManager();

    public RelativeLayout getFloatContainer();

    public LinearLayout getFloatNumLayout();

    public TextView getFloatNumCurrentText();

    public TextView getFloatNumTotalText();

    public LinearLayout getToTopLayout();

    public LinearLayout getErrorReloadLayout();

    public LinearLayout getLoadingLayout();

    public LinearLayout getOrderByLayout();

    public GoodsListOrderByView getOrderByView();

    public Button getErrorButton();

    public View getCutLineView();

    public String getCategoryId();

    public Activity getHostActivity();
}
