/*
 * Exercises HalfFareNewActivity against the API server with the server clock fixed at 13:00. setUp
 * only creates the activity, so a test can check the title and the loading layout before show()
 * starts, resumes and settles it; only then does the rounds answer arrive and build the tabs and
 * the pager. Pages are found by their pager tag, and the rule's setFailing switches the goods path
 * off and on to drive the error and reload paths. tearDown clears the clock property after each
 * test.
 */
package com.fenrifen.shoppingguide.page.halffare;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The half-price screen: rounds as tabs over the pager, each round's goods list. */
@RunWith(RobolectricTestRunner.class)
public class HalfFareNewActivityTest {

    @Rule
    public TestServer api = new TestServer();
    /**
     * Kept so show() can carry the already created activity further through its lifecycle.
     */
    private ActivityController<HalfFareNewActivity> controller;
    private HalfFareNewActivity activity;

    @Before
    public void setUp() {
        // Rounds at 00:00, 12:00 (8 goods) and 20:00 (none): 12:00 is on now.
        System.setProperty("apiserver.now", "13:00");
        // The title extra is the only one given; the first test checks it reaches the title bar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HalfFareNewActivity.class)
                .putExtra("intent_title", "每日半价");
        controller = Robolectric.buildActivity(HalfFareNewActivity.class, intent).create();
        activity = controller.get();
    }

    /**
     * Answers are only delivered once the main looper idles, so settling here is what fills the
     * tabs.
     */
    private void show() {
        controller.start().resume().visible();
        TestServer.settle();
    }

    @After
    public void tearDown() {
        System.clearProperty("apiserver.now");
    }

    /**
     * Same pager tag form as FragmentPagerAdapter uses; null for a page the pager has not attached
     * yet.
     */
    private HalfFareNewGoodsListFragment page(int position) {
        return (HalfFareNewGoodsListFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void titleLoadingThenOneTabPerRoundOnTheCurrentRoundAndBackCloses() {
        assertEquals("每日半价", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Before show() no answer has been handled, so the loading layout is still up.
        assertEquals(View.VISIBLE, activity.getLoadingLayout().getVisibility());
        show();
        assertEquals(View.GONE, activity.getLoadingLayout().getVisibility());
        assertEquals(View.VISIBLE, activity.getTabBarLayout().getVisibility());
        assertEquals(3, activity.getTabLayout().getTabCount());
        // Tab 1 is the 12:00 round; at 13:00 it is the running one, so its label carries the
        // running text and the pager opens on it.
        assertEquals("12:00 抢购中", activity.getTabLayout().getTabView(1).getText().toString());
        assertEquals(1, activity.getViewPager().getCurrentItem());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roundListsItsHalfPriceGoods() {
        show();
        RecyclerView list = page(1).getRecyclerView();
        assertEquals(8, list.getAdapter().getItemCount());
        // The first row is the first goods of the 12:00 round's eight.
        assertEquals("半价洗发水", text(list.getChildAt(0), R.id.tv_goods_title));
    }

    @Test
    public void refreshFailureShowsErrorWhoseButtonReloads() {
        show();
        HalfFareNewGoodsListFragment page = page(1);
        api.server.setFailing("halffare/goods", true);
        // Calls the refresh handler directly, as a pull would, while goods requests fail.
        page.onRefresh();
        TestServer.settle();
        assertEquals(View.VISIBLE, page.getErrorReloadLayout().getVisibility());
        // Restored before the button tap so the reload can succeed.
        api.server.setFailing("halffare/goods", false);
        page.getBtnErrorReload().performClick();
        TestServer.settle();
        assertEquals(View.GONE, page.getErrorReloadLayout().getVisibility());
        // The reload brings back the full eight goods.
        assertEquals(8, page.getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void emptyRoundShowsEmptyLayout() {
        show();
        // Tab 2 is the 20:00 round, which has no goods; its page is built only after this tap and
        // a settle.
        activity.getTabLayout().getTabView(2).performClick();
        TestServer.settle();
        assertEquals(View.VISIBLE, page(2).getEmptyBaseLayout().getVisibility());
    }
}
