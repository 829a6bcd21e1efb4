/*
 * Lists what HotSearchCache, created in initPresenter, needs from the home page, with
 * IndexHomeFragment as the implementation. These are the category pop grid, search hint text,
 * float ad image and drag view, cut-line indicator, pager, tab layout, error and float-close
 * layouts, the child FragmentManager for pager fragments, and the host activity.
 */
package com.fenrifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrifen.shoppingguide.ui.widget.DragFloatView;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.MyGridView;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    MyGridView getTodayDeployGrid();

    TextView getSearchDescView();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    View getCutLineIndicator();

    Activity getHostActivity();


    FragmentManager getChildManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
