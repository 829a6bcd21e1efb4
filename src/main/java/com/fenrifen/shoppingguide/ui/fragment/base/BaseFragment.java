package com.fenrifen.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages shown inside a ViewPager. A page counts as visible while its user-visible hint
 * is set and it is resumed: onVisible and onInvisible come in pairs, and lazyLoad runs each time
 * the page becomes visible (subclasses also call it once their views are prepared).
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View rootView;
    /** True while the page is shown to the user; still true inside onInvisible. */
    protected boolean isVisibleToUser;
    /** Set by subclasses once their views are set up; cleared when the view is destroyed. */
    protected boolean isPrepared;
    /** True once onVisible has run, so a page start has been recorded. */
    protected boolean wasVisible;

    /** Inflates the page's layout into rootView. */
    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Sets up the bound views; runs after binding, with the presenter created. */
    protected void initView() {
    }

    public void initPresenter() {
    }

    protected void lazyLoad() {
    }

    /** Runs before the first onVisible. */
    protected void onPrepareData() {
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    public Activity getHostActivity() {
        return mActivity;
    }

    protected Context getAppContext() {
        return mActivity.getApplicationContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        changeVisibility(isShownToUser());
    }

    @Override
    public void onPause() {
        super.onPause();
        changeVisibility(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        changeVisibility(isShownToUser());
    }

    /** A page inside a hidden tab is not shown either. */
    protected boolean isShownToUser() {
        Fragment parent = getParentFragment();
        return isResumed() && getUserVisibleHint() && !isHidden() && (parent == null || !parent.isHidden());
    }

    protected final void changeVisibility(boolean visible) {
        if (visible == isVisibleToUser) {
            return;
        }
        if (visible) {
            isVisibleToUser = true;
            if (!wasVisible) {
                onPrepareData();
            }
            onVisible();
            wasVisible = true;
            lazyLoad();
        } else {
            onInvisible();
            isVisibleToUser = false;
        }
    }
}
