/*
 * Shows one round's goods in a vertical list inside a pull-to-refresh layout and loads them
 * through the list presenter. initRootView inflates the layout and reads the round that
 * newInstance stored in the arguments. initView sets up the list, marks the fragment prepared and
 * calls lazyLoad. lazyLoad does work only when the fragment is both visible and prepared: on the
 * first load it resets the presenter and sends a request, and on later visits it passes the first
 * visible position to setPage. A pull sends a different request code through onRefresh. Host views
 * such as the float button and AppBar come from DdqActivity's static getters.
 */
package com.fenrifen.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.RushBuyRoundBean;
import com.fenrifen.shoppingguide.page.ddq.presenter.DdqListPresenterImpl;
import com.fenrifen.shoppingguide.page.index.ddq.IndexDdqListView;
import com.fenrifen.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.recycler.SpaceItemDecoration;

public class DdqListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqListView {

    /**
     * Shared by all instances: onPause sets it to 1 and onInvisible resets it to 0.
     */
    public static int loadState = 0;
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
     * Created in initView before isPrepared is set, so lazyLoad only reads it once it exists.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created in initPresenter and used by lazyLoad and onRefresh; it must exist before initView,
     * which calls lazyLoad.
     */
    private DdqListPresenter listPresenter;

    /**
     * The round is stored under the key "rushBuyRound" and read back with the same key in
     * initRootView; the two must match.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts as an empty bean and is replaced in initRootView with the value stored under the
     * argument key.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int lastPosition = 0;

    @Override
    public void onInvisible() {
        super.onInvisible();
        loadState = 0;
    }

    /**
     * 初始化fragment数据
     */
    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // 懒加载添加条件是 数据状态正常
        if (isVisibleToUser && rushBuyRound.getRound_show() != null) {

        }
    }

    /**
     * 尝试加载数据
     */
    @Override
    protected void lazyLoad() {
        // Does nothing until the views exist (isPrepared) and the page is visible to the user, so
        // an off-screen page the pager creates early makes no request.
        if (isVisibleToUser && isPrepared) {
            // setPage re-attaches the float button once the list has goods.
            listPresenter.setPage(1);
            //首次
            if (recyclerGoodsList.getAdapter() == null) {
                //判断Activity不为空
                if (mActivity != null) {
                    // reset clears the presenter's state before request code 70004 is sent; a
                    // pull-to-refresh sends 70001 without a reset.
                    listPresenter.reset();
                    listPresenter.requestData(70004);
                }
            } else {//首次已经走完
                // Example: coming back to a list scrolled so the tenth row is on top passes 9, the
                // zero-based position, which replaces the 1 set above; with no visible item the
                // layout manager gives -1.
                listPresenter.setPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    int pageNum = 0, pageCount = 0;

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // mActivity comes from the base class; the list scrolls vertically and is not reversed.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        //设置列表item之间的空隙
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10023, 15));

        //到此证明是初次加载，并且布局也加载好了
        isPrepared = true;
        // isPrepared must already be true here, otherwise lazyLoad returns without requesting.
        lazyLoad();
        // Registered after the first lazyLoad; from then on a pull goes to onRefresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }


    @Override
    public void initPresenter() {
        listPresenter = new DdqListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * These getters give the presenter its views and state through IndexDdqListView; the bound
     * views are null before binding and after onDestroyView.
     */
    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        // Holds whatever the arguments carried under the key, which is null if they lack it.
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float button views are read from DdqActivity's static fields. They are null if no
        // DdqActivity has run initViews, or once it is destroyed.
        return DdqActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DdqActivity.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return DdqActivity.getLinearFloatBtnToTop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class has bound the fields already; this binds them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return DdqActivity.getAppBarLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Counts a view only when the round has a round_show value, so a round without one is not
        // recorded.
        if (isVisibleToUser && rushBuyRound.getRound_show() != null) {
            PageStatUtil.recordPageView(getContext(), "\u549a\u549a\u62a2");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Replaces the empty default bean; the cast matches the type newInstance stored under the
        // same key.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and nulls the bound fields so the fragment no longer holds views of a
        // destroyed layout.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // A refresh skips reset and setPage and sends only request code 70001.
        listPresenter.requestData(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
        loadState = 1;
    }
}
