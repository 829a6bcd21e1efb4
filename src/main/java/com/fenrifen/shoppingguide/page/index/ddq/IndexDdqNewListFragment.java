package com.fenrifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.fenrifen.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.fenrifen.shoppingguide.page.ddq.presenter.DdqListPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseFragment;
import com.fenrifen.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * A single page of the rush-buy round list, built from the RushBuyRoundBean passed to newInstance.
 * It also implements IndexDdqListView, so DdqListPresenter can reach this list's views as well as
 * the views shared by the enclosing IndexDdqNewFragment.
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {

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

    private DdqListPresenter presenter;

    /**
     * Starts as an empty bean so the getters never return null before initRootView replaces it
     * with the value stored under "rushBuyRound".
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private LinearLayoutManager layoutManager;

    private int pageNumber = 0;

    // Set to 1 in onPause() and back to 0 in onResume()
    public static int sVisible = 0;

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound){
        Bundle bundle = new Bundle();
        // This key must match the one initRootView reads with getSerializable.
        bundle.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        sVisible = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        sVisible = 1;

    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        if (isVisibleToUser && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags are required. initView sets isPrepared before calling this, otherwise the
        // first load would be skipped.
        if (isVisibleToUser && isPrepared) {

            presenter.setPage(1);

            // The list is built and loaded only once, while it has no adapter. Later calls only
            // pass the current position to the presenter.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.reset();
                    // This code differs from the one onRefresh passes (70004 here, 70001 there).
                    presenter.requestData(70004);
                }
            } else {
                presenter.setPage(layoutManager.findFirstVisibleItemPosition());
            }

        }

    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));

        // This must stay before lazyLoad, which checks it.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Dragging down while the app bar is collapsed expands it instead of starting a refresh
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new drag measures its first move from where it starts.
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        // A positive offsetY means the finger moved down since the last move
                        // event.
                        if (offsetY > 0){
                            if (IndexDdqNewFragment.appBarOffset < 0){
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }

                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);

                        break;

                }
                // Returning false leaves the event to SwipeToLoadLayout, so its own drag handling
                // still runs.
                return false;
            }
        });

    }


    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // The page view is recorded only while visible, for a round that has a non-null round_show.
        if (isVisibleToUser && rushBuyRound.getRound_show() != null) {
            PageStatUtil.recordPageView(getContext(), "咚咚抢");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class has bound the fields already; this binds them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every @Bind field to null, so no view field may be used after this.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.requestData(70001);

    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public BetterRecyclerView getRecyclerView() {

        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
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

    /**
     * This getter, the two after it, getCoordinatorLayout and getAppBarLayout return views held
     * statically by IndexDdqNewFragment, so every list page shares them.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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

    /**
     * These keep the raw position of the last ACTION_DOWN or ACTION_MOVE. They are read and written
     * only by the touch listener.
     */
    int lastTouchX = 0; int lastTouchY = 0;
    @Override
    public Activity getHostActivity() {
        // This may be null, and lazyLoad checks mActivity before loading.
        return mActivity;
    }

}
