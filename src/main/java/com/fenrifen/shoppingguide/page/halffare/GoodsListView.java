package com.fenrifen.shoppingguide.page.halffare;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.fenrifen.shoppingguide.model.RushBuyRoundBean;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 商品列表相关
 */

public interface GoodsListView {

    /**
     * Fragment对应显示的Activity
     */
    Activity getHostActivity();

    /**
     * 获得商品列表RecyclerView
     */
    BetterRecyclerView getRecyclerView();

    /**
     * 获得RushRound
     */
    RushBuyRoundBean getRushRound();

    /**
     * 获取 - SwipeToLoadLayout
     */
    SwipeToLoadLayout getSwipeLayout();

    /**
     * 获取 - LayoutManager
     */
    LinearLayoutManager getLayoutManager();

    /**
     * 获取 - 空页面布局
     */
    RelativeLayout getEmptyBaseLayout();

    /**
     * 获取 - 浮动按钮组（数字，回到顶部）
     */
    RelativeLayout getFloatBtnLayout();

    /**
     * 获取 - 浮动按钮 - 数字布局
     */
    LinearLayout getFloatNumLayout();

    /**
     * 获取 - 浮动按钮 - 滑动到N件当前商品标识
     */
    TextView getCurrentNumView();

    /**
     * 获取 - 浮动按钮 - 滑动到N件商品总数目标识
     */
    TextView getTotalNumView();

    /**
     * 获取 - 浮动按钮 - 回到顶部布局
     */
    LinearLayout getFloatToTopLayout();

    /**
     * 获取 - 错误重试布局
     */
    LinearLayout getErrorReloadLayout();

    /**
     * 获取 - 加载动画布局
     */
    LinearLayout getLoadingLayout();

    /**
     * 获取 - 重新加载Button
     */
    Button getBtnErrorReload();

}
