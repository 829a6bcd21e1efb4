/*
 * Checks the favourites tab of IndexActivity, signed out and signed in: the sign-in prompt, the
 * list and its counts, manage mode with selection and delete, loading, pull-to-refresh and the
 * error layout. open signs a user in through LoginStateUtil before the activity is built, so the
 * tab's first request is already made as that user. Every view is looked up again through the
 * fragment tagged "tab_5", and every tap is followed by settle so any request a click starts is
 * answered before the assertions run.
 */
package com.fenrifen.shoppingguide.page.index.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenrifen.shoppingguide.util.common.LoginStateUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The favourites tab, hosted by IndexActivity, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Rule
    public TestServer api = new TestServer();

    private IndexActivity activity;

    /** Starts the app signed in as uid (or signed out) and shows the favourites tab. */
    private void open(String uid) {
        // A null uid leaves whatever state the application starts with, which these tests treat as
        // signed out.
        if (uid != null) {
            LoginStateUtil.login(RuntimeEnvironment.getApplication(), uid, "u");
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.settle();
        activity.showTab(IndexActivity.TAB_COLLECT);
        TestServer.settle();
    }

    private View v(int id) {
        // Looked up on each call so the fragment's current view is read, not one captured earlier.
        return activity.getSupportFragmentManager().findFragmentByTag("tab_5").getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void tap(int id) {
        v(id).performClick();
        TestServer.settle();
    }

    private int items() {
        return ((RecyclerView) v(R.id.swipe_target)).getAdapter().getItemCount();
    }

    private String nextStarted() {
        // The shadow hands out each started intent only once, so a second call returns the next
        // one or null; the sign-in test relies on this to prove no second launch.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void signedOutOpensSignInOnceAndOffersIt() {
        open(null);
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
        assertTrue(v(R.id.linear_not_login).isShown());
        // Leaving the tab and coming back must not open sign-in again; only the button does.
        activity.showTab(IndexActivity.TAB_HOME);
        activity.showTab(IndexActivity.TAB_COLLECT);
        TestServer.settle();
        assertNull(nextStarted());
        tap(R.id.btn_to_login);
        assertEquals(UserLoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void signedInListsFavouritesWithCounts() {
        open("10001");
        assertNull(nextStarted());
        assertFalse(v(R.id.linear_not_login).isShown());
        // User 10001 has 8 favourites, 3 of them no longer valid.
        assertEquals(8, items());
        assertEquals("8", text(R.id.tv_collect_all_num));
        assertEquals("3", text(R.id.tv_collect_invalid_num));
    }

    @Test
    public void manageModeSelectsAndDeletes() {
        open("10001");
        // Manage mode changes the label and shows the delete bar and the select-all row.
        tap(R.id.linear_collect_manage);
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertTrue(v(R.id.linear_collect_delete).isShown() && v(R.id.linear_all_cbx).isShown());
        // Selecting all also ticks the invalid box; tapping all again clears both, and the invalid
        // row then ticks only its own box.
        tap(R.id.linear_all_base);
        assertTrue(((CheckBox) v(R.id.checkbox_collect_all)).isChecked());
        assertTrue(((CheckBox) v(R.id.checkbox_collect_invalid)).isChecked());
        tap(R.id.linear_all_base);
        tap(R.id.linear_invalid_base);
        assertFalse(((CheckBox) v(R.id.checkbox_collect_all)).isChecked());
        assertTrue(((CheckBox) v(R.id.checkbox_collect_invalid)).isChecked());
        // Deleting the 3 invalid items leaves 8 - 3 = 5, and the invalid count drops to 0.
        tap(R.id.linear_collect_delete);
        assertEquals(5, items());
        assertEquals("5", text(R.id.tv_collect_all_num));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        // Leaving manage mode restores the label and hides the delete bar.
        tap(R.id.linear_collect_manage);
        assertEquals("管理", text(R.id.tv_collect_manage));
        assertFalse(v(R.id.linear_collect_delete).isShown());
    }

    @Test
    public void deleteWithNothingSelectedOnlyAsks() {
        open("10001");
        tap(R.id.linear_collect_manage);
        // With nothing selected, delete shows a prompt and the list keeps its 8 items.
        tap(R.id.linear_collect_delete);
        assertEquals("请先选择要删除的商品", ShadowToast.getTextOfLatestToast());
        assertEquals(8, items());
    }

    @Test
    public void firstLoadShowsLoadingAndPullRefreshReloads() {
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "10001", "u");
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.settle();
        activity.showTab(IndexActivity.TAB_COLLECT);
        // Only the pending fragment transactions are run, not settle, so the loading layout can be
        // seen before the answer arrives.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(v(R.id.linear_loading).isShown());
        assertEquals("加载中…", text(R.id.custom_dialog_progress_message));
        TestServer.settle();
        assertFalse(v(R.id.linear_loading).isShown());
        assertEquals(8, items());

        // Switching to user 10002, whose list is empty, before refreshing proves the refresh
        // fetched again: the count goes from 8 to 0.
        LoginStateUtil.login(RuntimeEnvironment.getApplication(), "10002", "u");
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) v(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        ((IndexCollectFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_5")).onRefresh();
        // A pull-to-refresh does not bring back the full-page loading layout.
        assertFalse(v(R.id.linear_loading).isShown());
        TestServer.settle();
        assertFalse(swipe.isRefreshing());
        assertEquals(0, items());
    }

    @Test
    public void failedLoadShowsErrorAndReloads() {
        // Failing is set before open so that the very first load fails.
        api.server.setFailing("collect/list", true);
        open("10001");
        assertTrue(v(R.id.linear_error_reload).isShown());
        api.server.setFailing("collect/list", false);
        tap(R.id.btn_error_reload);
        assertFalse(v(R.id.linear_error_reload).isShown());
        assertEquals(8, items());
    }
}
