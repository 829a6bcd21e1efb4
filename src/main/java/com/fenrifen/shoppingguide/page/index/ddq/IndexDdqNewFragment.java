package com.fenrifen.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.fenrifen.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatSdk;

/**
 * Page with a tab indicator and view pager. The ButterKnife fields are bound per instance, but the
 * floating-button views and the layouts below are static. Each initRootView call overwrites the
 * statics, so they always point to the most recently inflated instance; onDestroyView lets them go.
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqPageView {


    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private static RelativeLayout floatBtn;
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout floatBtnNum;
    private static LinearLayout floatToTopBtn;
    private DdqActivityPresenter presenter;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest AppBarLayout offset, written by the listener set in initView. It stays 0 until
     * the first callback.
     */
    public static int appBarOffset = 0;

    public static RelativeLayout getRelativeFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return floatToTopBtn;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return floatBtnNum;
    }

    /**
     * keyCode 为返回键时，返回false
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // Anything reading this argument must use the same key "tag".
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    protected void initView() {

        // appBarLayout is the static assigned in initRootView, so it must already be non-null when
        // this runs.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        // Marks the views ready, then tries the load at once in case the page was already visible.
        // lazyLoad needs both flags.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);

        // These views are not bound by ButterKnife, so they are looked up on rootView directly.
        // The binder's unbind never clears them; onDestroyView does.
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopBtn = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);


        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every @Bind field is null. lazyLoad checks viewpager for null for this
        // reason.
        ButterKnife.unbind(this);
        // The static views go too, unless a later instance has put its own in their place.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtn = null;
            currentNumView = null;
            totalNumView = null;
            floatBtnNum = null;
            floatToTopBtn = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // A viewpager that already has an adapter skips the load, so repeated lazyLoad
                // calls do not reload. A null viewpager also skips it.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The same page name goes to StatService, StatSdk and PageStatUtil, and must match the
        // names in onInvisible.
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatSdk.onPageStart(this.getClass().getSimpleName() + "_咚咚抢");
        PageStatUtil.recordPageView(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end calls are skipped when wasVisible is false, so they only follow a recorded
        // start.
        if (wasVisible) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatSdk.onPageEnd();
        }
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public FragmentManager getPageFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
