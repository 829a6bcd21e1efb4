/*
 * One click handler serves both the sign-out text and the back button: sign-out clears the state
 * through LoginStateUtil, and either click closes the screen.
 */
package com.fenrifen.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.util.common.LoginStateUtil;

/**
 * Settings: back, and signing the user out (shown while someone is signed in).
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        View logout = findViewById(R.id.tv_setting_logout);
        // Checked once, when the views are built.
        logout.setVisibility(LoginStateUtil.isLoggedIn(this) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(this);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the sign-out view signs out; the back button reaches finish alone.
        if (v.getId() == R.id.tv_setting_logout) {
            LoginStateUtil.logout(this);
        }
        // Both clicks close the screen.
        finish();
    }
}
