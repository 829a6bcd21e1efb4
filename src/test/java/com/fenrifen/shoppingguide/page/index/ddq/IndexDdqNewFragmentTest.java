/*
 * Drives the rush-buy tab of IndexActivity under Robolectric, with the API answers served by the
 * TestServer rule, and checks the round strip, each round's goods page, pull-to-refresh, the float
 * button against the app bar, and the error layout. Every test starts with showTab, which fixes
 * the server's clock through the apiserver.now system property before anything loads, and tearDown
 * clears it so no later test inherits that clock. Pages are found by the tag format the support
 * FragmentPagerAdapter gives its fragments, so a page can be read only after the pager has created
 * it.
 */
package com.fenrifen.shoppingguide.page.index.ddq;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rush-buy tab: the rounds strip over the pager, one goods list per round. */
@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    /**
     * Besides serving answers, the rule's server field lets a test make one endpoint, named by its
     * key, fail.
     */
    @Rule
    public TestServer api = new TestServer();
    private IndexDdqNewFragment tab;

    /** Rounds 00:00, 08:00, 10:00 (10 goods), 15:00 (none), 20:00; now is the given time. */
    private void showTab(String now) {
        // Set before the activity is built so that the very first rounds request already sees this
        // time.
        System.setProperty("apiserver.now", now);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Tab 2 is the rush-buy tab, held under the tag "tab_2"; settle delivers the rounds and
        // the first goods answers before the fragment is read.
        activity.showTab(2);
        TestServer.settle();
        tab = (IndexDdqNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_2");
    }

    @After
    public void tearDown() {
        // A system property outlives the test, so it is removed here whatever the test's outcome.
        System.clearProperty("apiserver.now");
    }

    private IndexDdqNewListFragment page(int position) {
        return (IndexDdqNewListFragment) tab.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
    }

    private View round(int position) {
        // findViewByPosition returns null for a round that is not laid out, so the assertions
        // depend on the strip laying out the rounds they read.
        return tab.getIndicatorView().getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Drags the finger 80 px down over the view. */
    private static void dragDown(View view) {
        // Traced, the finger goes DOWN at y 0 (t 0), MOVEs to 40 (t 10) and 80 (t 20), and lifts
        // at 80 (t 30), always at x 50.
        int[] ys = {0, 40, 80, 80};
        for (int i = 0; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 50, ys[i], 0));
        }
        // Half a second of main-looper time lets whatever the drag set moving, such as the app bar
        // expanding, run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void stripShowsRoundsWithCurrentSelectedAndTapTurnsToThatRound() {
        showTab("11:00");
        assertEquals(5, tab.getIndicatorView().getAdapter().getItemCount());
        // At 11:00 the 10:00 round, position 2, is the running one and 08:00 at position 1 is
        // already over; each has its own state label.
        assertEquals("10:00", text(round(2), R.id.tv_round_time));
        assertEquals("抢购中", text(round(2), R.id.tv_round_state));
        assertEquals("已开抢", text(round(1), R.id.tv_round_state));
        assertTrue(round(2).isSelected());
        // Tapping a round turns the pager to that page and moves the selected state from the old
        // round to the new one.
        round(3).performClick();
        TestServer.settle();
        assertEquals(3, tab.getViewPager().getCurrentItem());
        assertTrue(round(3).isSelected());
        assertFalse(round(2).isSelected());
        // 15:00 has no goods
        assertEquals(View.VISIBLE, page(3).getEmptyBaseLayout().getVisibility());
    }

    @Test
    public void roundListsItsGoodsWithTheRoundsState() {
        showTab("11:00");
        // Child 0 is the first goods row of the running round's list.
        View row = page(2).getRecyclerView().getChildAt(0);
        assertEquals("纯棉四件套", text(row, R.id.tv_goods_title));
        assertEquals("¥99", text(row, R.id.tv_goods_price));
        assertEquals("券 ¥50", text(row, R.id.tv_goods_coupon));
        assertEquals("已售 1200", text(row, R.id.tv_goods_sold));
        assertEquals("马上抢", text(row, R.id.tv_ddq_goods_state));
    }

    @Test
    public void pullToRefreshReloadsTheRound() {
        showTab("11:00");
        // At 11:00 the 20:00 round has not begun, so its rows carry the not-yet-started label.
        tab.getViewPager().setCurrentItem(4);
        TestServer.settle();
        View row = page(4).getRecyclerView().getChildAt(0);
        assertEquals("即将开始", text(row, R.id.tv_ddq_goods_state));
        // Moving the clock to 20:30 and refreshing must reload the round, so the same row now
        // shows the running label.
        System.setProperty("apiserver.now", "20:30");
        page(4).onRefresh();
        TestServer.settle();
        assertEquals("马上抢", text(page(4).getRecyclerView().getChildAt(0), R.id.tv_ddq_goods_state));
    }

    @Test
    public void floatButtonFollowsTheShownRoundAndToTopExpandsTheStrip() {
        showTab("11:00");
        // The float button and the app bar are reached through static members of
        // IndexDdqNewFragment, so they are shared by every instance.
        View floatBtn = IndexDdqNewFragment.getRelativeFloatBtn();
        // Scrolling 2000 px and collapsing the bar without animation sets up the state the button
        // undoes: after the click, offset 0 means the bar is fully expanded again.
        page(2).getRecyclerView().scrollBy(0, 2000);
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        floatBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, IndexDdqNewFragment.appBarOffset);

        page(2).getRecyclerView().scrollBy(0, 2000);
        // Page 2 keeps its scroll while page 3 is shown, so turning back must show the button
        // again; page 3, the empty 15:00 round, hides it.
        tab.getViewPager().setCurrentItem(3);
        TestServer.settle();
        tab.getViewPager().setCurrentItem(2);
        TestServer.settle();
        assertTrue(floatBtn.isShown());
        tab.getViewPager().setCurrentItem(3);
        TestServer.settle();
        assertFalse(floatBtn.isShown());
    }

    @Test
    public void draggingDownWhileAppBarCollapsedExpandsItFirst() {
        showTab("11:00");
        // Collapsing without animation and idling 100 ms makes the listener report a negative
        // offset before the drag begins.
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(IndexDdqNewFragment.appBarOffset < 0);
        SwipeToLoadLayout swipe = page(2).getSwipeToLoadLayout();
        // An 80 px pull over the list while the bar is collapsed must expand the bar instead of
        // starting a refresh.
        dragDown(swipe);
        assertEquals(0, IndexDdqNewFragment.appBarOffset);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void failedRoundLoadShowsErrorWhoseButtonLoadsAgain() {
        showTab("11:00");
        // Failing is switched on only after the first pages have loaded, so the failure reaches
        // the load that turning to page 0 triggers.
        api.server.setFailing("ddq/goods", true);
        tab.getViewPager().setCurrentItem(0);
        TestServer.settle();
        assertEquals(View.VISIBLE, page(0).getErrorReloadLayout().getVisibility());
        api.server.setFailing("ddq/goods", false);
        page(0).getErrorReloadButton().performClick();
        TestServer.settle();
        assertEquals(View.GONE, page(0).getErrorReloadLayout().getVisibility());
        // Once the reload succeeds, the 00:00 round lists its 2 goods.
        assertEquals(2, page(0).getRecyclerView().getAdapter().getItemCount());
    }
}
