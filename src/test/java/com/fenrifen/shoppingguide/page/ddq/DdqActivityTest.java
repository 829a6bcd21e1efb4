/*
 * Drives DdqActivity under Robolectric against the API server held by the TestServer rule. setUp
 * fixes the server's clock through a system property and builds the launch intent by having
 * JumpUtil jump from a bare host activity, so each test opens the screen with the intent a module
 * tap records. Each test builds the activity, settles the main looper so queued answers reach the
 * views, then checks the round indicator, the pager pages or the error layout. tearDown clears the
 * property so it does not carry over into other test classes.
 */
package com.fenrifen.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.util.JumpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rush-buy screen: the tab's rounds and lists in a screen of its own. */
@RunWith(RobolectricTestRunner.class)
public class DdqActivityTest {

    /**
     * Starts the server before each test and stops it after, with IO work running inline, so
     * answers only wait on the main looper.
     */
    @Rule
    public TestServer api = new TestServer();
    /**
     * Captured in setUp and passed to buildActivity, so the screen sees whatever extras JumpUtil
     * put on it.
     */
    private Intent intent;

    @Before
    public void setUp() {
        // Rounds 00:00, 08:00, 10:00 (10 goods), 15:00, 20:00: 10:00 is on now.
        System.setProperty("apiserver.now", "11:00");
        // A plain Activity serves only as the context JumpUtil starts from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpUtil.jump(home, JumpUtil.TYPE_DDQ, "", "咚咚抢");
        // Robolectric records started activities instead of launching them; this recorded intent
        // is what the tests open DdqActivity with.
        intent = shadowOf(home).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        System.clearProperty("apiserver.now");
    }

    /**
     * The tag has the form FragmentPagerAdapter gives the fragments it adds,
     * 'android:switcher:<pager id>:<position>'; findFragmentByTag gives null for a page never
     * attached.
     */
    private DdqListFragment page(DdqActivity activity, int position) {
        return (DdqListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    @Test
    public void openedFromAModuleShowsRoundsAndGoodsAndBackCloses() {
        ActivityController<DdqActivity> screen = Robolectric.buildActivity(DdqActivity.class, intent).setup();
        DdqActivity activity = screen.get();
        // Without settling, the rounds answer would still wait on the main looper and the
        // indicator would be empty.
        TestServer.settle();
        assertEquals(5, activity.getIndicatorView().getAdapter().getItemCount());
        // Position 2 is the 10:00 round, the one running at the fixed 11:00, so it starts
        // selected.
        assertTrue(activity.getIndicatorView().getLayoutManager().findViewByPosition(2).isSelected());
        assertEquals(10, page(activity, 2).getRecyclerView().getAdapter().getItemCount());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
        // the closed screen's views are let go
        screen.pause().stop().destroy();
        // These getters are static, so the test requires them to be cleared once the screen is
        // destroyed.
        assertNull(DdqActivity.getAppBarLayout());
        assertNull(DdqActivity.getRelativeFloatBtn());
    }

    @Test
    public void failedRoundsShowErrorWhoseButtonLoadsAgain() {
        // Only the rounds path fails, so the error layout can come from that failure alone.
        api.server.setFailing("ddq/rounds", true);
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class, intent).setup().get();
        TestServer.settle();
        assertEquals(View.VISIBLE, activity.getErrorReloadLayout().getVisibility());
        // Switched back before the tap so the retry reaches a working server.
        api.server.setFailing("ddq/rounds", false);
        activity.getErrorReloadButton().performClick();
        TestServer.settle();
        assertEquals(View.GONE, activity.getErrorReloadLayout().getVisibility());
        // Five pages, one per round, show the retry rebuilt the pager from the fresh answer.
        assertEquals(5, activity.getViewPager().getAdapter().getCount());
    }
}
