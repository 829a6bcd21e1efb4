package com.fenrifen.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screens: sets the layout, binds the views, creates the presenter, then lets the
 * subclass set its views up.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /** The intent this screen was started with. */
    protected Intent intent;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    protected void onPreInit() {
    }

    protected void initTitleBar() {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    protected void onPostInit() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        onPreInit();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initTitleBar();
        initViews(savedInstanceState);
        initData();
        initListeners();
        onPostInit();
    }

    @Override
    public void onClick(View v) {
    }
}
