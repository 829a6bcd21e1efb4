package com.fenrifen.shoppingguide.page.halffare;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.RushBuyRoundBean;
import com.fenrifen.shoppingguide.page.mrbj.presenter.GoodsListPresenter;
import com.fenrifen.shoppingguide.page.mrbj.presenter.GoodsListPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatSdk;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, GoodsListView {

    /**
     * Shared by every instance. It is set to 1 when any list is shown and reset to 0 when any is
     * hidden.
     */
    public static int sVisibleFlag = 0;
    private GoodsListPresenter presenter;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * LayoutManager
     */
    private LinearLayoutManager layoutManager;
    /**
     * 每日半价数据实体类
     */
    private RushBuyRoundBean rushRound = new RushBuyRoundBean();
    /**
     * PageIndex
     */
    private int pageIndex = 0;

    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean rushRound) {
        Bundle args = new Bundle();
        // The "rushRound" key must match the key read back in initRootView.
        args.putSerializable("rushRound", rushRound);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        sVisibleFlag = 0;
        // onPageEnd is sent only when the wasVisible flag is set.
        if (wasVisible) {
            StatSdk.onPageEnd();
        }
    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Returns until initView has set isPrepared and the view is bound. After onDestroyView the
        // recycler is null, so a late call stops here.
        if (!isVisibleToUser || !isPrepared || recyclerGoodsList == null) {
            return;
        }

        // Re-attaches the float button; the else branch passes the layout manager's position too.
        presenter.setCurrentPosition(1);
        // 判断Recycler
        if (recyclerGoodsList.getAdapter() == null) {
            // Goods are requested only while the list has no adapter. Once it has one, showing the
            // page again sends no request, and nothing loads while getActivity() returns null.
            if (getActivity() != null) {
                presenter.initList();
                presenter.requestGoods(70004);
            }
        } else {
            presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
        }

    }

    @Override
    protected void initView() {

        /** RecyclerView Set*/
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10016, 5));
        // Must be set before the lazyLoad call below, or that call returns early.
        isPrepared = true;

        /** 懒加载 - 每日半价*/
        lazyLoad();

        /**设置SwipeRefresh Reload事件*/
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushRound() {
        return rushRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    /**
     * These delegate to the activity's static fields. They return null until
     * HalfFareNewActivity.initViews has run, and again once that screen is destroyed.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return HalfFareNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return HalfFareNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return HalfFareNewActivity.getCurrentNumView();
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public TextView getTotalNumView() {
        return HalfFareNewActivity.getTotalNumView();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return HalfFareNewActivity.getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        sVisibleFlag = 1;
        // Page key is class name, "_", then round, e.g. round 3 gives
        // "HalfFareNewGoodsListFragment_3". Reads rushRound, so it relies on initRootView having
        // replaced it.
        StatSdk.onPageStart(getClass().getSimpleName() + "_" + rushRound.getRound());
        /** 页面统计-PageName*/
        PageStatUtil.recordPageView(getContext(), "\u6bcf\u65e5\u534a\u4ef7");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // Replaces the default bean with the bundle value from newInstance. Without that argument
        // this is null.
        rushRound = (RushBuyRoundBean) getArguments().getSerializable("rushRound");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by super.onCreateView, which is the rootView set in
        // initRootView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null again.
        ButterKnife.unbind(this);
    }

    /**
     * RefreshLayout Reload事件回调
     */
    @Override
    public void onRefresh() {
        // A pull-to-refresh request uses 70001, not the 70004 of the first load.
        presenter.requestGoods(70001);
    }

}
