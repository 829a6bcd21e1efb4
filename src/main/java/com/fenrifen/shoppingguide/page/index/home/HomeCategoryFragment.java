/*
 * Shows one home-page category's goods as a two-column, pull-to-refresh grid and leaves the
 * loading to a HomeCategoryPresenterImpl, which reaches the list, refresh layout, loading and
 * error views through the GoodsPageView getters. newInstance stores the category id and name as
 * strings in the arguments; initRootView inflates the layout and copies them into fields; initView
 * sets up the grid and calls lazyLoad, which loads only once the fragment is both prepared and
 * visible. The float button, counters, to-top button and cut line are not in this layout: they
 * come from IndexHomeFragment's static getters, shared with HomePickFragment. Page visits are
 * reported to three statistics services under the category name.
 */
package com.fenrifen.shoppingguide.page.index.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.fenrifen.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.ui.widget.GoodsListOrderByView;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatSdk;

/**
 * 描述：首页分类商品列表
 */

public class HomeCategoryFragment extends
        BaseFragment implements
        GoodsPageView,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, OnRefreshListener {

    /****************
     * 初始页面
     *****************/
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    //下拉刷新控件
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 请求数据presenter
    private HomeCategoryPresenter presenter;
    //分类tag
    private String categoryId = "";
    /**
     * Built in initView with two columns; lazyLoad reads its first visible position, and the
     * isPrepared check there guarantees initView has already run.
     */
    private GridLayoutManager layoutManager;
    //排序栏
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;


    /**
     * 加载中提示
     */
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * 错误提示
     */
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    /**********
     * data
     ******/
    private String categoryName = "";

    /**
     * The int id becomes text, so 12 is stored as "12". The name is joined to an empty string, so
     * a null name is stored as the text "null", passes the isEmpty check in initRootView and
     * reaches the statistics calls as "null".
     */
    public static HomeCategoryFragment newInstance(String categoryName, int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("category_id", "" + categoryId);
        bundle.putString("category_name", "" + categoryName);
        HomeCategoryFragment homeCategoryFragment = new HomeCategoryFragment();
        homeCategoryFragment.setArguments(bundle);
        return homeCategoryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class has bound the @Bind fields already; this binds them again.
        ButterKnife.bind(this, retView);

        return retView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        String tid = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(tid)) {
            categoryId = tid;
        }
        String tname = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(tname)) {
            categoryName = tname;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    protected void initView() {
        // setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
        // size, so it can skip a full layout of the parent on them.
        recyclerGoodsList.setHasFixedSize(true);
        //设置GridLayout的样式
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //设置item之间的间隔
        SpaceItemDecoration decoration = new SpaceItemDecoration(
                getActivity().getApplicationContext(),
                SpaceItemDecoration.TYPE_GRID,
                5);
        recyclerGoodsList.addItemDecoration(decoration);
        mSwipeToLoadLayout.setOnRefreshListener(HomeCategoryFragment.this);
        // isPrepared is set before lazyLoad so that a fragment already visible starts its first
        // load here instead of waiting for a visibility change.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * lazyLoad and onRefresh use presenter with no null check, so this must run before initView.
     */
    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(HomeCategoryFragment.this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatContainer() {
        // The float views come from static IndexHomeFragment getters, not from this fragment's own
        // layout.
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return IndexHomeFragment.getTextViewCurrent();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return IndexHomeFragment.getTextViewTotal();
    }

    @Override
    public void onItemClick(int currentPage) {

    }

    @Override
    public LinearLayout getToTopLayout() {
        return IndexHomeFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    /**
     * Both order-by getters return orderView, so GoodsListOrderByView has to be a LinearLayout
     * subclass for this return to compile.
     */
    @Override
    public LinearLayout getOrderByLayout() {
        return orderView;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getViewCutLine();
    }

    @Override
    public void onRefresh() {
        //加载数据
        presenter.loadData(70001);
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                //加载本地缓存数据
                presenter.loadLocalCache();
                //加载布局缓存
                presenter.loadLayoutCache();
                //首次加载第一页
                presenter.loadData(70002);
            } else {
                //滚动到当前
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onVisible() {
        // Starts page timing in two statistics SDKs and records a page view, all keyed by
        // categoryName; an empty name from missing arguments is passed on unchanged.
        super.onVisible();
        StatSdk.onPageStart("\u9996\u9875\u5217\u8868_" + categoryName);
        //百度移动统计
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageStatUtil.recordPageView(getContext(), categoryName);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible) {
            //app移动统计
            StatSdk.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super.onDestroyView(). The bound view fields are null from here on.
        ButterKnife.unbind(this);
    }

}
