/*
 * Shows one category's snap-up goods list as a page that starts loading only once it is both
 * prepared and visible. newInstance stores the category id in the arguments, initRootView inflates
 * the layout and reads the id back, initView sets up the RecyclerView, marks the page prepared and
 * calls lazyLoad, and lazyLoad starts the first request through the presenter. The presenter is
 * built with this fragment as its SnapUpListView and asks it for views when needed, including
 * float controls held in static fields of SnapUpNewActivity. The static lastVisibility flag is
 * shared by every instance.
 */
package com.fenrifen.shoppingguide.page.rank;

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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.fenrifen.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SnapUpListView {

    SnapUpNewActivity activity = new SnapUpNewActivity();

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
     * Static and shared by every instance: onPause() sets it to 1 and onResume() resets it to 0, so
     * any fragment changes it for all others.
     */
    public static int lastVisibility = 0;

    /**
     * Built in initPresenter with this fragment as its view; lazyLoad and onRefresh send it their
     * requests.
     */
    private SnapUpListPresenter presenter;
    /**
     * Assigned in initView before isPrepared is set there, and read by lazyLoad on later passes.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until initRootView reads "cid" from the arguments.
     */
    private int categoryId = -1;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private int initialPage = 0;

    /**
     * The key "cid" must match the one initRootView reads with getInt.
     */
    public static SnapUpListFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        // The int is boxed to an Integer, which Bundle.getInt in initRootView still reads back as
        // an int.
        bundle.putSerializable("cid", categoryId);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        lastVisibility = 0;
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        if (isVisibleToUser) {
        }
    }

    /**
     * Does nothing until initView has set isPrepared and the page is visible. The first pass
     * builds the list and requests data. Later passes only pass the layout manager's position to
     * the presenter.
     */
    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Both must hold; since initView calls lazyLoad right after setting isPrepared, a page
        // that is already visible loads at that point.
        if (isVisibleToUser && isPrepared) {
            // On the first load this value stays 1; on later passes the else branch below
            // overwrites it.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // With mActivity null nothing is requested and this code sets no adapter, so the
                // next lazyLoad comes back to this branch.
                if (mActivity != null) {
                    presenter.initList();
                    //  初次加载
                    presenter.requestData(70004);
                }
            } else {
                //  非初次刷新adapter数据
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration spaceItemDecoration =
                new SpaceItemDecoration(
                        getActivity().getApplicationContext(),
                        10014,
                        5
                );
        recyclerGoodsList.addItemDecoration(spaceItemDecoration);
        // lazyLoad returns without work while isPrepared is false, so the flag must be set before
        // the call below; the layout manager it may read is already in place.
        isPrepared = true;
        lazyLoad();
        // Refresh starts disabled, so onRefresh fires only after refresh is enabled on this
        // layout, which getSwipeLayout hands out.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through SnapUpListFragment$$ViewBinder; onDestroyView clears them
        // again.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButton() {
        // The float getters return SnapUpNewActivity's static views, so all list pages share the
        // same ones, and they stay null until that activity's onCreate assigns them.
        return SnapUpNewActivity.getFloatButton();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return SnapUpNewActivity.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return SnapUpNewActivity.getFloatNumTotal();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            PageStatUtil.recordPageView(getContext(), "榜单");
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
        PageStatUtil.recordPageView(getContext(), "榜单");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // getArguments() is dereferenced, so the fragment must be created through newInstance;
        // without a "cid" entry getInt gives 0.
        categoryId = this.getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // From here until the next onCreateView binds again, the view fields and getters such as
        // getRecyclerView return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return SnapUpNewActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return SnapUpNewActivity.getFloatToTopLayout();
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
    public void onPause() {
        super.onPause();
        lastVisibility = 1;
    }
}
