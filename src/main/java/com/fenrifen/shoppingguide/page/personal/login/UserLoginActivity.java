/*
 * Stand-in for the sign-in screen: the sign-in service is not rebuilt here. This plain screen signs
 * the demo account (user 10001) in on this device through LoginStateUtil and returns.
 */
package com.fenrifen.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.util.common.LoginStateUtil;

public class UserLoginActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        LoginStateUtil.login(this, "10001", getString(R.string.login_user_name));
        setResult(RESULT_OK);
        finish();
    }
}
