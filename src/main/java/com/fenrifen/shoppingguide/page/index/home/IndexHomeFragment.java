/*
 * Runs the home page: a title bar with search and footprint entries, a custom tab strip over a
 * HackyViewPager of category pages, and a drop-down category grid ("today pop") for jumping to a
 * page. It also runs floating counter/to-top buttons and a float ad. initRootView finds most views
 * into static fields so the static methods (push handling, back key, toggling the pop, static
 * getters) work without an instance. ButterKnife fills the annotated instance fields in
 * onCreateView. initPresenter creates a static HotSearchCache with this fragment as its
 * IndexHomeView; the cache does the loading and reads the widgets back through the getters.
 * initView dereferences the cache and the statics, so it depends on initPresenter and initRootView
 * having run first.
 */
package com.fenrifen.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.core.channel.ChannelHolder;
import com.fenrifen.shoppingguide.model.db.Today_Classify;
import com.fenrifen.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenrifen.shoppingguide.ui.widget.DragFloatView;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.MyGridView;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenrifen.shoppingguide.util.common.DensityUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.core.StatSdk;

import java.util.List;

/**
 * 主页Fragment
 */

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {

    /**
     * Fields bound by ButterKnife in the view-creation override; onDestroyView calls
     * ButterKnife.unbind, which sets them back to null, so they are usable only while the view
     * exists.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * Static state shared by all instances; set by handlePushToday and reset in onDestroyView().
     */
    public static boolean isPushFromToday = false;
    /**
     * Static views hold whatever the most recent initRootView found, and stay null until then.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private CustomTabLayout tabLayout;
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static MyGridView gridTodayDeployPop;
    private static Animation rotateAnimation, popAnimation,
            popLayoutDismissAnimation;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * 0 while the category pop is hidden, 1 once toggleTodayPop(true) shows it; the deploy click
     * listener reads it to choose which way to toggle.
     */
    private static int todayPopState;
    private static LinearLayout linearTitleTodayNew;
    private static HotSearchCache hotSearchCache;
    private static TextView textViewCurrent;
    private static TextView textViewTotal;
    private static LinearLayout linearFloatBtnNum;
    private static Activity activity;

    /**
     * These static getters hand the views from initRootView to code with no fragment reference;
     * each returns null before initRootView runs.
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTextViewCurrent() {
        return textViewCurrent;
    }

    public static TextView getTextViewTotal() {
        return textViewTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static HotSearchCache getHotSearchCache() {
        return hotSearchCache;
    }

    /**
     * Delegates to the shared cache, so it throws if initPresenter has not yet created
     * hotSearchCache.
     */
    public static void refreshFloatNumber() {
        hotSearchCache.refreshFloatNumber();
    }

    /**
     * 刷新当日必推
     */
    public static void refreshTodayViews() {
        // Reruns the same load sequence initView starts with, minus the float ad request.
        hotSearchCache.loadClassify();
        hotSearchCache.refreshFloatNumber();
        hotSearchCache.refreshFloatNumber();
        hotSearchCache.initViewPager();
    }

    /**
     * 处理推送消息
     */
    public static void handlePushToday() {
        // The flag is recomputed on each call and becomes true only when the root view has been
        // found and IndexActivity marks the launch as coming from a push.
        isPushFromToday = false;
        if (null != layoutTodayPop && IndexActivity.isFromPush) {
            isPushFromToday = true;
        }
        if (isPushFromToday) {
            // Closing the pop first is harmless when it is hidden, because toggleTodayPop(false)
            // does nothing unless the pop layout is shown.
            toggleTodayPop(false);
            // 设置currentPage
            int currentPage;
            List<Today_Classify> todayClassifyList = HotSearchCache.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + (null == todayClassifyList ? 0 : todayClassifyList.size()));
            if (null != todayClassifyList && todayClassifyList.size() > 0) {
                currentPage = 0;
                // 轮询  赋值为渠道的值Cid 一致，则赋值为该渠道的
                String channelCid = ChannelHolder.getCid();
                // The loop does not break, so the last matching index wins: cids [3, 7, 7] with
                // channel cid "7" give page 2, and no match leaves page 0.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    // Concatenation turns the cid into its string form so it can be compared with
                    // the String channel cid.
                    if (("" + todayClassifyList.get(i).getCid()).equals(channelCid)) {
                        currentPage = i;
                    }
                }
            } else {
                currentPage = 0;
            }

            LogUtil.debug("push-currentPage-->" + currentPage);
            // Clearing IndexActivity.isFromPush makes a later call skip this push instead of
            // switching pages again.
            IndexActivity.isFromPush = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    // 设置选中哪个页面
    private void selectPage(int currentPage) {
        // Closes the pop before smooth-scrolling the pager to the requested page.
        toggleTodayPop(false);
        viewPager.setCurrentItem(currentPage, true);
    }

    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // layoutTodayPop must already be set by initRootView. A back press while the pop is
            // shown only closes it and reports the key as handled; with the pop hidden the method
            // returns false.
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
                return true;
            }
            return false;
        }
        return true;
    }

    private void initPopItemClick() {
        hotSearchCache.initPopGrid();
        // The grid position is used directly as the pager page index, so grid order must match
        // page order; the listener is installed again on each opening of the pop.
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索
     */
    private void onSearchClick() {
        // Records a stat event, closes the pop, then lets the cache start the search.
        StatSdk.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        hotSearchCache.toSearch();
    }

    /**
     * 点击我的足迹
     */
    private void onFootClick() {
        StatSdk.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        toggleTodayPop(false);
        // The intent is built from getContext() but started through the static activity captured
        // in initRootView.
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tag is stored in the arguments bundle under the key "tag".
     */
    public static IndexHomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by instance and static callers; it loads animations with the static activity. Showing
     * starts the 0→180 arrow rotation and fades the grid in, and state becomes 1. Hiding runs the
     * 180→360 rotation and the dismiss fade, and state becomes 0.
     */
    private static void toggleTodayPop(boolean show) {
        if (show) {
            // reset() needs rotateAnimation to be non-null; the deploy click listener loads it
            // before its first call here.
            rotateAnimation.reset();
            rotateAnimation = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_rorate_deploy_0_180);// 倒置
            imgTodayDeploy.startAnimation(rotateAnimation);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity,
                    R.anim.anim_pop_rdgp_show);// 渐显
            gridTodayDeployPop.startAnimation(popAnimation);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            todayPopState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            // The hide branch runs only while the pop layout is shown, so repeated closes do
            // nothing and todayPopState keeps its value.
            if (layoutTodayPop.isShown()) {
                rotateAnimation.reset();
                rotateAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_180_360);// 倒置
                imgTodayDeploy.startAnimation(rotateAnimation);
                popAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_rdgp_dismiss);// 渐隐退出
                gridTodayDeployPop.startAnimation(popAnimation);
                popLayoutDismissAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_pop_layout_dismiss);// 渐隐退出(底部)
                // The pop layout is set GONE only in onAnimationEnd, so it stays on screen, and
                // isShown stays true, while the grid fades out. The type label hides as soon as
                // the fade starts.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });
                todayPopState = 0;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initPresenter() {
        // The cache is static and receives this fragment as its view, so a newer instance replaces
        // the one the static methods use.
        hotSearchCache = new HotSearchCache(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page-start stat key is the class's simple name plus a suffix.
        StatSdk.onPageStart(this.getClass().getSimpleName() + "_首页");
        PageStatUtil.recordPageView(getContext(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (onTodayVisibleListener != null) {
            onTodayVisibleListener.onVisibleChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (onTodayVisibleListener != null) {
            onTodayVisibleListener.onVisibleChanged(false);
        }
        // isPrepared is set only at the end of initView, so no page-end stat is sent for a
        // fragment whose views were never set up.
        if (isPrepared) {
            StatSdk.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return gridTodayDeployPop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs on the view returned by the base class and fills the @Bind fields
        // through the ViewBinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchDescView() {
        return tvTitleSearchDesc;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    public interface OnTodayVisibleListener {
        void onVisibleChanged(boolean visible);
    }

    private OnTodayVisibleListener onTodayVisibleListener;

    @Override
    protected void initView() {
        // The tab layout is inflated with attachToRoot false and then added by hand; the
        // CustomTabLayout inside it is then looked up in the tab container.
        tab.addView(LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // A negative offset of 28 dp, converted to pixels, is passed as the tab strip's scroll
        // offset.
        int scrollOffset = -DensityUtil.dpToPx(28d);
        tabLayout.setScrollOffset(scrollOffset);

        hotSearchCache.loadClassify();
        hotSearchCache.refreshFloatNumber();
        hotSearchCache.initViewPager();
        hotSearchCache.loadFloatAd();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // todayPopState is static, so it is reset here in case a previous instance left it at 1.
        todayPopState = 0;
        viewPopClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });

        layoutTodayPop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Loading the 0→180 rotation and setting it on the arrow keeps rotateAnimation
                // non-null before toggleTodayPop calls reset() on it. setAnimation does not start
                // it; toggleTodayPop(true) loads and starts its own.
                rotateAnimation = AnimationUtils.loadAnimation(activity,
                        R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnimation);
                if (todayPopState == 0) {
                    initPopItemClick();
                    toggleTodayPop(true);
                } else if (todayPopState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // An idle pager on the first page gives the pick tab one colour; any other state
                // or page gives the title colour.
                if (state == ViewPager.SCROLL_STATE_IDLE && viewPager.getCurrentItem() == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }

            @Override
            public void onPageSelected(int position) {

            }
        });

        // Scrolls the tab strip back to its start and selects page 0, the page that
        // onPageScrollStateChanged gives the pick-tab colour.
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        // Marks setup as finished; onInvisible checks this before ending the page stat.
        isPrepared = true;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);
        // The activity is kept statically because the static toggleTodayPop and getHostActivity
        // need it.
        activity = getActivity();
        //  主页标签
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        textViewCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        textViewTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getChildManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the ButterKnife fields, so they must not be touched after this point.
        ButterKnife.unbind(this);
        // 首页销毁时，渠道重置
        ChannelHolder.setCid("-1");
        isPushFromToday = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View v) {

        // Only the search and footprint title views are registered with this listener in initView;
        // any other id falls through unhandled.
        switch (v.getId()) {

            case R.id.linear_title_search_bac:
                onSearchClick();
                break;
            case R.id.linear_title_foot:
                onFootClick();
                break;
        }
    }

}
