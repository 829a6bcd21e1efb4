/*
 * Tests SnapUpNewActivity. start() launches it with an "intent_title" extra and settles, so the
 * category tabs and the first page's goods have loaded. shown() picks the page with the
 * user-visible hint from the activity's own fragment manager. The tab names, the eight goods and
 * the empty fourth category must match the server's rank answers. The "rank/goods" route can be
 * set failing to reach the error layout.
 */
package com.fenrifen.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rank screen: title, category tabs, ranked goods pages, back. */
@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {

    @Rule
    public TestServer api = new TestServer();

    private SnapUpNewActivity start() {
        // This is the same extra the nine tab's rank entry passes; its value becomes the screen
        // title.
        Intent intent = new Intent().putExtra("intent_title", "热销榜");
        SnapUpNewActivity activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    /**
     * Returns null if no page has the hint. The cast expects every visible page to be a
     * SnapUpListFragment.
     */
    private static SnapUpListFragment shown(SnapUpNewActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return (SnapUpListFragment) page;
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void titleFromTheIntentAndOneTabPerRankCategoryAndBackCloses() {
        SnapUpNewActivity activity = start();
        assertEquals("热销榜", activity.tv_snap_up_new_title.getText().toString());
        assertEquals(4, activity.getTabLayout().getTabCount());
        assertEquals("女装", activity.getTabLayout().getTabView(0).getText().toString());
        assertEquals("家居", activity.getTabLayout().getTabView(3).getText().toString());
        activity.linear_snap_up_back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void goodsShowTheirRankWithRefreshOff() {
        SnapUpNewActivity activity = start();
        SnapUpListFragment page = shown(activity);
        // Refresh is off on rank pages. The row at position 1 shows rank "2", so ranks count from
        // 1 at position 0.
        assertFalse(page.mSwipeToLoadLayout.isEnabled());
        assertEquals(8, page.recyclerGoodsList.getAdapter().getItemCount());
        View second = page.recyclerGoodsList.getChildAt(1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_goods_rank).getVisibility());
        assertEquals("2", text(second, R.id.tv_goods_rank));
    }

    @Test
    public void emptyCategoryShowsTheEmptyLayout() {
        SnapUpNewActivity activity = start();
        // viewPager is read as a static field. Item 3 is the fourth category, which is expected to
        // have no goods.
        SnapUpNewActivity.viewPager.setCurrentItem(3);
        TestServer.settle();
        assertEquals(View.VISIBLE, shown(activity).relativeEmptyBase.getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorLayoutWhoseButtonReloads() {
        // The route fails before start(), so the first page's load fails. The same page fragment
        // is kept and reloaded through its own button.
        api.server.setFailing("rank/goods", true);
        SnapUpListFragment page = shown(start());
        assertEquals(View.VISIBLE, page.linearErrorReload.getVisibility());
        api.server.setFailing("rank/goods", false);
        page.btnErrorReload.performClick();
        TestServer.settle();
        assertEquals(View.GONE, page.linearErrorReload.getVisibility());
        assertEquals(8, page.recyclerGoodsList.getAdapter().getItemCount());
    }
}
