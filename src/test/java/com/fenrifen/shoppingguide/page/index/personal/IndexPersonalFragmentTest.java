/*
 * Exercises the personal tab of IndexActivity (index 6, tag "tab_6"): signed-in and signed-out
 * display, the scroll-driven title fade, where each row leads, update and download, and sign-out
 * from settings. open() can sign in through LoginStateUtil before building the activity, then
 * shows the tab and settles. v, text and tap look views up in that tab's root on every call, so
 * they see its current view. tap clicks, settles and returns the next started intent, or null when
 * the click started none. The name, saving and version values asserted must match the server's
 * personal answers.
 */
package com.fenrifen.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenrifen.shoppingguide.page.personal.setting.UserSettingActivity;
import com.fenrifen.shoppingguide.util.common.LoginStateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/** The personal tab, hosted by IndexActivity, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    /**
     * A new rule instance is made for each test, and the server's routes are answered from its
     * data files.
     */
    @Rule
    public TestServer api = new TestServer();

    private IndexActivity activity;

    private void open(boolean signedIn) {
        // Signing in before the activity is built means the tab's first showing already sees a
        // user, so no sign-in screen starts.
        if (signedIn) {
            LoginStateUtil.login(RuntimeEnvironment.getApplication(), "10001", "小明");
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.settle();
        // The second settle is for the requests the personal tab makes when it is shown, after the
        // start-up ones settled above.
        activity.showTab(6);
        TestServer.settle();
    }

    private View v(int id) {
        // Looks the view up again in tab_6's root on each call. This throws if the tab was never
        // added.
        return activity.getSupportFragmentManager().findFragmentByTag("tab_6").getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private Intent tap(int id) {
        v(id).performClick();
        TestServer.settle();
        // getNextStartedActivity consumes the intent, so each tap returns only what its own click
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signedInShowsUserSavingsAndVersions() {
        open(true);
        // When signed in, showing the tab starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("小明", text(R.id.tv_personal_user_name));
        assertFalse(v(R.id.tv_personal_login_register).isShown());
        // The saving value and both version rows come from the server. The older version hides its
        // reminder; the newer one shows its reminder and notes.
        assertEquals("40", text(R.id.tv_personal_save_money_value));
        assertEquals("v1.0.0", text(R.id.tv_personal_version_name_old));
        assertFalse(v(R.id.tv_personal_version_name_remind_old).isShown());
        assertEquals("v2.1.0", text(R.id.tv_personal_version_name_pro));
        assertTrue(v(R.id.tv_personal_version_name_remind_pro).isShown());
        assertEquals("领券更快，新增比价", text(R.id.tv_personal_version_name_notification_pro));
    }

    @Test
    public void signedOutShowsSignInTextAndSendsToSignInOnce() {
        open(false);
        // When signed out, showing the tab starts the sign-in screen and hides the name and the
        // savings block.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(v(R.id.tv_personal_login_register).isShown());
        assertFalse(v(R.id.tv_personal_user_name).isShown() || v(R.id.linear_personal_save_money_base).isShown());
        // Leaving the tab and returning must not start sign-in again; the null check below proves
        // it is sent only once.
        activity.showTab(IndexActivity.TAB_HOME);
        activity.showTab(6);
        TestServer.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Signing in elsewhere shows on the next showing.
        LoginStateUtil.login(activity, "10001", "小明");
        activity.showTab(IndexActivity.TAB_HOME);
        activity.showTab(6);
        TestServer.settle();
        assertEquals("小明", text(R.id.tv_personal_user_name));
        assertEquals("40", text(R.id.tv_personal_save_money_value));
    }

    @Test
    public void scrollingFadesTheTitleBar() {
        open(true);
        View scroll = v(R.id.scroll_personal);
        // Scrolling to 1000 is expected to pass the fade range and give full opacity, and
        // returning to the top gives none, within 0.01.
        scroll.scrollTo(0, 1000);
        assertEquals(1f, v(R.id.linear_personal_title_base).getAlpha(), 0.01);
        scroll.scrollTo(0, 0);
        assertEquals(0f, v(R.id.linear_personal_title_base).getAlpha(), 0.01);
    }

    @Test
    public void rowsOpenTheirPages() {
        open(true);
        assertEquals(UserSettingActivity.class.getName(), tap(R.id.linear_personal_to_setting).getComponent().getClassName());
        // The order and cart rows open web pages through a data URI rather than an activity
        // component. The later link rows do the same.
        assertEquals("https://h5.m.taobao.com/mlapp/olist.html", tap(R.id.linear_to_my_order).getDataString());
        assertEquals("https://h5.m.taobao.com/mlapp/cart.html", tap(R.id.linear_to_my_car).getDataString());
        assertEquals(BrowseGoodsActivity.class.getName(), tap(R.id.linear_personal_foot).getComponent().getClassName());
        assertEquals("https://m.shopping.example/suggestion", tap(R.id.linear_personal_suggestion).getDataString());
        assertEquals("https://m.shopping.example/service", tap(R.id.linear_personal_service).getDataString());
        assertEquals("https://m.shopping.example/about", tap(R.id.linear_personal_about_us).getDataString());
        assertEquals("https://m.shopping.example/help", tap(R.id.linear_personal_help).getDataString());
        // Share wraps a send intent in a chooser. The wrapped intent carries the share text from
        // resources as EXTRA_TEXT.
        Intent chooser = tap(R.id.linear_personal_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.personal_share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        // Favorite starts no activity. It switches the host to tab 5, which hides tab 6.
        tap(R.id.linear_personal_favorite);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab_6").isHidden());
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab_5").isHidden());
    }

    @Test
    public void updateSaysUpToDateOrDownloadsTheNewerOne() {
        open(true);
        // ShadowDownloadManager counts enqueued requests, which shows whether a tap started a
        // download.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The old-version row is up to date, so it shows a toast and enqueues nothing. The newer
        // row enqueues exactly one request and shows the download status.
        tap(R.id.linear_personal_update_old);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());
        tap(R.id.linear_personal_update_pro);
        assertEquals(1, downloads.getRequestCount());
        assertTrue(v(R.id.linear_download_status).isShown());
        assertEquals("新版本下载中", text(R.id.tv_personal_app_update_download_status));
    }

    @Test
    public void settingsSignsOut() {
        // Runs UserSettingActivity on its own, with no IndexActivity. Logout must clear the login
        // state and finish the screen.
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "10001", "小明");
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_setting_logout).performClick();
        assertFalse(LoginStateUtil.isLoggedIn(setting));
        assertTrue(setting.isFinishing());
    }
}
