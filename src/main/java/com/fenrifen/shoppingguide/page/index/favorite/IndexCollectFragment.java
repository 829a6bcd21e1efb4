/*
 * Fragment for the favorites list: it inflates fragment_index_collect, binds its views through
 * Butter Knife and hands them to CollectPresenterImpl through the CollectView getters, leaving
 * loading and list handling to that presenter. initPresenter creates the presenter. initView
 * registers pull-to-refresh, sets the title, starts the presenter and requests load 70002, while
 * onVisible and onRefresh both request load 70001. On becoming visible it also runs a one-time
 * login check that may open UserLoginActivity, and records a page view under the current title.
 * The fields loginChecked and title carry state between these callbacks.
 */
package com.fenrifen.shoppingguide.page.index.favorite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.favorite.CollectView;
import com.fenrifen.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.fenrifen.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.fenrifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenrifen.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.fenrifen.shoppingguide.util.PageStatUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.common.LoginStateUtil;

import support.status.StatusHelper;

/**
 * 首页 -> 我的收藏
 */

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        CollectView {

    /**
     * A new helper is created in initRootView each time the root view is inflated; it is protected
     * so subclasses can reach it.
     */
    protected StatusHelper statusHelper;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;

    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    /**
     * Assigned only in initPresenter. The getters in this class let the presenter reach the bound
     * views.
     */
    private CollectPresenter presenter;
    /**
     * A placeholder that initView replaces. onVisible passes whatever value it holds to
     * PageStatUtil, so a page view recorded before initView would carry this placeholder.
     */
    private String title = "Title";
    /**
     * Becomes true after the first check whether or not the user was logged in, so the redirect
     * below runs at most once per fragment instance.
     */
    private boolean loginChecked = false;

    /**
     * Example: the fragment first becomes visible while the user is logged out, so it opens
     * UserLoginActivity and sets the flag. If the user comes back still logged out, later
     * onVisible calls skip the check and show no login screen.
     */
    private void redirectToLoginIfNeeded() {
        if (!loginChecked) {
            if (!LoginStateUtil.isLoggedIn(getAppContext())) {
                Intent intent = new Intent(getHostActivity(), UserLoginActivity.class);
                getHostActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }
    /**
     * Stores tag in the arguments Bundle under the key "tag". Passing it through setArguments
     * keeps it when the system re-creates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * This getter and the other CollectView getters return the bound views as they stand: null
     * before onCreateView binds them or after onDestroyView unbinds them.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }
        LogUtil.info("IndexPersonalFragment-onResume->");
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getCollectInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public void initPresenter() {
        // presenter must be assigned here before initView, onVisible or onRefresh run. Each of
        // them calls it without a null check.
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getCollectAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared) {
            try {
                isPrepared = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public TextView getCollectAllNumText() {
        return tv_collect_all_num;
    }


    /**
     * The reload with 70001 is requested before the login check, so a load is requested even when
     * the user is then sent to UserLoginActivity. The page view is recorded under title as it
     * stands at that moment.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            presenter.load(70001);//刷新数据
            LogUtil.info("IndexPersonalFragment-onVisible->");
            redirectToLoginIfNeeded();
            PageStatUtil.recordPageView(getAppContext(), title);
        }
    }

    @Override
    public TextView getCollectAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void onInvisible() { //不可见时不刷新
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.info("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getCollectInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getCollectInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getCollectInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the view that super returns, which is the one inflated in initRootView. Every
        // @Bind id must exist in fragment_index_collect, or binding throws.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        // Set before lazyLoad below so its check sees this fragment as initialized.
        isPrepared = true;
        // With this registration, pull-down gestures call onRefresh, which reloads with the same
        // 70001 code that onVisible uses.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Replaces the placeholder before the title view is filled in, so page views recorded by
        // later onVisible calls use this name.
        title = "\u6211\u7684\u6536\u85cf";
        tvGoodsListTitle.setText(title);
        // start runs before the first load request. initView's own request uses 70002, unlike the
        // 70001 that onVisible and onRefresh pass.
        presenter.start();
        presenter.load(70002);
        lazyLoad();
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is not added to container here; the
        // framework attaches the view that onCreateView returns.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        statusHelper = new StatusHelper();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super lets the base cleanup run while the views are still set. After
        // this call every bound field is null again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.load(70001);//下拉刷新数据
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.info("IndexPersonalFragment-onPause->");
    }
}
