package com.fenrifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrifen.shoppingguide.model.RushBuyRoundBean;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * Implemented by IndexDdqNewListFragment and DdqListFragment. The float button, its number and
 * to-top layouts, the coordinator and the app bar come from the enclosing page, not the list's own
 * layout.
 */
public interface IndexDdqListView {
    Activity getHostActivity();
    BetterRecyclerView getRecyclerView();
    RushBuyRoundBean getRushBuyRound();
    SwipeToLoadLayout getSwipeToLoadLayout();
    LinearLayoutManager getLinearLayoutManager();
    RelativeLayout getEmptyBaseLayout();
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();
    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();
    AppBarLayout getAppBarLayout();


    LinearLayout getErrorReloadLayout();
    LinearLayout getLoadingLayout();
    Button getErrorReloadButton();
}
