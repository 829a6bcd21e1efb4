/*
 * Shows the personal page of the index screen and forwards its actions to a PersonalPresenterImpl,
 * which it creates with itself as the PersonalView. ButterKnife fills the view fields in
 * onCreateView and clears them in onDestroyView. initView registers click listeners, calls
 * presenter.init, hooks the scroll listener and sets isPrepared so that lazyLoad can call
 * presenter.loadData. onClick maps each row id to a presenter call, mostly passing a numeric page
 * code. On becoming visible the fragment refreshes through the presenter, starts page statistics
 * and sends a logged-out user to the login screen once; onInvisible ends the statistics.
 */
package com.fenrifen.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.index.personal.presenter.PersonalPresenter;
import com.fenrifen.shoppingguide.page.index.personal.presenter.PersonalPresenterImpl;
import com.fenrifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenrifen.shoppingguide.page.personal.setting.UserSettingActivity;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenrifen.shoppingguide.ui.widget.NotifyingScrollView;
import com.fenrifen.shoppingguide.util.ScrollTitleUtil;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.common.LoginStateUtil;
import com.xckj.stat.sdk.core.StatSdk;

/**
 * 首页-个人主页面
 *
 */

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, PersonalView {
    /**
     * onClick and onVisible call this without a null check, so neither must run before
     * initPresenter assigns it. lazyLoad is the exception: there a NullPointerException would be
     * caught and logged.
     */
    private PersonalPresenter presenter;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    //title
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    //用户信息
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;

    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatus;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /**
     * 是否已经检查过用户登录状态
     */
    private boolean loginChecked = false;

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false gives the root its layout params from the
        // parent without adding it to the parent. The fragment framework attaches the returned
        // view itself, and attaching here too would add it twice.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field from the view returned by super.onCreateView. Code that reads
        // those fields before this line runs sees null.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {
        // Both flags must be set. isPrepared becomes true only at the end of initView, so any
        // call made before the views and presenter are ready does nothing.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {

            // Runs at most once per call and only when both flags hold. initView reaches it as its
            // last step, after presenter.init.
            presenter.loadData();

        } catch (Exception e) {
            // Any exception from loadData is logged, not rethrown, so a loading failure cannot
            // escape initView or any other caller of lazyLoad.
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * 设置点击监听
     */
    @Override
    protected void initView() {
        // Every view registered here has a matching case in onClick. Adding a row means both
        // registering it here and adding a case there; otherwise the click does nothing.
        linear_personal_to_setting.setOnClickListener(this);

        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);

        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);

        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        // The presenter must already have been created by initPresenter, or this throws
        // NullPointerException. It is initialised before lazyLoad runs presenter.loadData.
        presenter.init();

        initScrollListener();
        // isPrepared is set only after the listeners and the scroll listener are in place, which
        // lets the lazyLoad call below pass its guard.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Creates the presenter with this fragment as its view, so the presenter can reach the
        // widgets through the PersonalView getters below.
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * 监听Scroll滚动状态
     */
    private void initScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Hands ScrollTitleUtil the current and previous vertical offsets together with
                // the title bar on every scroll change. The horizontal offsets x and oldX are not
                // passed on.
                ScrollTitleUtil.updateTitle(getContext(), y, oldY, linear_personal_title_base);
            }
        });
    }

    /**
     * 检查用户登录状态 - 未登录用户直接调至登录界面
     */
    private void checkLogin() {
        // loginChecked starts false and is only ever set to true, in both branches. The login
        // screen therefore opens at most once per fragment instance: a user who leaves it without
        // signing in is not sent there again on later visits.
        if (!loginChecked) {
            if (LoginStateUtil.isLoggedIn(getContext())) {
                loginChecked = true;
            } else {
                //调至登录界面
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                // Needs an attached activity. Here it is reached only from onVisible while
                // isVisibleToUser.
                getActivity().startActivity(intent);
                loginChecked = true;
            }
        }
    }

    /**
     * 打开设置界面
     */
    private void openSetting() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        // getActivity() is null while the fragment is detached. This runs only from a click, when
        // the fragment's views are on screen.
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // An id with no case falls through without action.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting:
                openSetting();
                break;
            case R.id.linear_to_my_order:
                // The numeric codes go to the presenter unchanged; nothing in this class
                // interprets them. The two trade rows use openTradePage, and the other rows use
                // openPage.
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_personal_favorite:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openPage(20006);
                break;

            case R.id.linear_personal_suggestion:
                presenter.openPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openPage(20010);
                break;
            case R.id.linear_personal_share:
                // Share and the two update rows pass no argument; the presenter handles them
                // through its own methods.
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20009);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser){

        }
        LogUtil.debug("IndexPersonalFragment-onResume->");

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // All work on becoming visible is gated on isVisibleToUser. The stat page name must match
        // the one in onInvisible so that start and end pair up.
        if (isVisibleToUser) {
            // Runs on every visible transition, separately from the loadData call that lazyLoad
            // makes once initView has finished.
            presenter.refresh();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(),
                    "我的页面");
            // With this class the page name becomes "IndexPersonalFragment_我的页面". A subclass would
            // change the prefix, because getSimpleName reads the runtime class.
            StatSdk.onPageStart(getClass().getSimpleName() + "_"
                    + "我的页面");
            // Because checkLogin runs here, a logged-out user is sent to the login screen on the
            // first visible display rather than when the fragment is created.
            checkLogin();
            PageStatUtil.recordPageView(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");

            try {
                // A failure in either stats call is caught and only logged at debug level, so
                // hiding the page never throws from here.
                StatService.onPageEnd(getActivity(), "我的页面");
                StatSdk
                        .onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, so after this every PersonalView getter returns null until
        // onCreateView binds a new view.
        ButterKnife.unbind(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    /**
     * This getter and the ones below return the bound fields directly. They give null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public TextView getSaveMoneyValue() {
        return tv_personal_save_money_value;
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getUserName() {
        return tv_personal_user_name;
    }

    @Override
    public TextView getLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public LinearLayout getSaveMoneyLayout() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareLayout() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatus;
    }

    @Override
    public TextView getAppUpdateDownloadStatus() {
        return tv_personal_app_update_download_status;
    }

    @Override
    public LinearLayout getVersionNameLayoutPro() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public TextView getVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public TextView getVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    /**
     * 按键不是返回键时返回 true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Example: KEYCODE_BACK gives false, and any other code, such as KEYCODE_MENU, gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored in the arguments Bundle under the key "tag". Arguments set with
        // setArguments are kept when the system recreates the fragment.
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
