/*
 * Exposes a list page's views, layout manager, host activity and category id to code that holds
 * only this interface, such as the presenter the fragment builds with itself.
 */
package com.fenrifen.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 榜单列表 视图提供
 */

public interface SnapUpListView {

    LinearLayoutManager getLayoutManager();

    /**
     * In SnapUpListFragment this and the other float getters return SnapUpNewActivity's static
     * views, shared by every page.
     */
    RelativeLayout getFloatButton();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    int getCategoryId();

    SwipeToLoadLayout getSwipeLayout();


    RelativeLayout getEmptyBase();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();


}
