/*
 * Drives the fourth tab of IndexActivity (index 3, tag "tab_3") under Robolectric against the
 * in-process API server. Each test opens the tab through open(), lets TestServer.settle() run the
 * pending work, then asserts on the fragment's views. shownPage finds the selected category page
 * in the child pager by its user-visible hint. The counts asserted must match what the server's
 * routes answer: four navigation entries, three category tabs and two goods on a page. Failures
 * are switched on per route with setFailing, on both "nine/index" and "nine/goods".
 */
package com.fenrifen.shoppingguide.page.index.nine;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.page.rank.SnapUpNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 9.9 tab: navigation entries, category tabs and goods pages, refresh, error and reload. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    /**
     * A new rule instance is made for each test, so routes set failing in one test do not carry
     * over to the next.
     */
    @Rule
    public TestServer api = new TestServer();
    /**
     * Set by open(), and kept so the navigation test can read the next intent this activity
     * started.
     */
    private IndexActivity activity;

    /** Opens the 9.9 tab; its request is answered on settle. */
    private IndexNineNewFragment open() {
        // setup() drives the activity through create, start and resume. Settling before showTab
        // lets the start-up work finish before this tab's own requests begin.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.settle();
        activity.showTab(3);
        // Commits the transaction that showTab queued, so the lookup by tag below finds the
        // fragment now instead of after the main looper runs.
        activity.getSupportFragmentManager().executePendingTransactions();
        // The tag is "tab_" plus the index passed to showTab. The cast throws at once if that tab
        // holds another fragment type.
        return (IndexNineNewFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_3");
    }

    /**
     * Returns the root view of the child page whose user-visible hint is set, which marks the
     * pager's selected page. Returns null when no child has the hint.
     */
    private static RecyclerView shownPage(IndexNineNewFragment tab) {
        for (Fragment page : tab.getChildFragmentManager().getFragments()) {
            if (page.getUserVisibleHint()) {
                return (RecyclerView) page.getView();
            }
        }
        return null;
    }

    @Test
    public void loadingThenNavigationTabsAndTheFirstCategorysGoods() {
        IndexNineNewFragment tab = open();
        // Before settle the tab's request is still outstanding, so the loading layout must be
        // showing.
        assertEquals(View.VISIBLE, tab.linearLoading.getVisibility());
        TestServer.settle();
        assertEquals(View.GONE, tab.linearLoading.getVisibility());
        // Expected values after settle: four navigation entries, three category tabs with the
        // given first name, and two goods on the first category's page.
        assertEquals(4, tab.recyclerNineNewNavigation.getAdapter().getItemCount());
        assertEquals(3, tab.getTabLayout().getTabCount());
        assertEquals("居家", tab.getTabLayout().getTabView(0).getText().toString());
        assertEquals(2, shownPage(tab).getAdapter().getItemCount());
    }

    @Test
    public void navigationEntryOpensWhereItLeads() {
        IndexNineNewFragment tab = open();
        TestServer.settle();
        // Child 2 is the third laid-out entry. The text assert checks it is the rank entry before
        // it is clicked.
        TextView entry = (TextView) tab.recyclerNineNewNavigation.getChildAt(2);
        assertEquals("热销榜", entry.getText().toString());
        entry.performClick();
        // The click must start SnapUpNewActivity and pass the entry's text as "intent_title", the
        // extra that screen shows as its title.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SnapUpNewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("热销榜", started.getStringExtra("intent_title"));
    }

    @Test
    public void refreshOnlyWhileTheAppBarIsExpandedAndItReloadsThePage() {
        IndexNineNewFragment tab = open();
        TestServer.settle();
        SwipeToLoadLayout swipe = tab.getSwipeLayout();
        assertTrue(swipe.isEnabled());
        // appBarLayout is read as a static field of the fragment. Passing false as the second
        // argument skips the animation, so the offset changes at once: collapsing must disable the
        // pull, and expanding must enable it again.
        IndexNineNewFragment.appBarLayout.setExpanded(false, false);
        TestServer.settle();
        assertFalse(swipe.isEnabled());
        IndexNineNewFragment.appBarLayout.setExpanded(true, false);
        TestServer.settle();
        assertTrue(swipe.isEnabled());
        // the pull reloads the category shown and stays on it
        tab.viewpager.setCurrentItem(1);
        // Settles after moving to the second category, so the refresh can be checked to keep
        // position 1 instead of going back to the first page.
        TestServer.settle();
        RecyclerView before = shownPage(tab);
        tab.onRefresh();
        TestServer.settle();
        assertEquals(1, tab.viewpager.getCurrentItem());
        // assertNotSame shows the refresh builds a new page view instead of reusing the old one,
        // yet the pager stays on item 1.
        assertNotSame(before, shownPage(tab));
        assertEquals(2, shownPage(tab).getAdapter().getItemCount());
    }

    @Test
    public void withTwoTabsEachAppBarTurnsOnlyItsOwnRefreshOff() {
        // Opening twice builds two IndexActivity instances, each with its own nine tab. Views are
        // looked up by id inside each tab's root, so collapsing the first app bar must leave the
        // second swipe layout enabled.
        View first = open().getView();
        TestServer.settle();
        View second = open().getView();
        TestServer.settle();
        ((AppBarLayout) first.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        TestServer.settle();
        assertFalse(first.findViewById(R.id.swipeToLoadLayout).isEnabled());
        assertTrue(second.findViewById(R.id.swipeToLoadLayout).isEnabled());
    }

    @Test
    public void failedLoadsShowTheErrorLayoutWhoseButtonLoadsAgain() {
        // Both routes fail at first, so the whole tab load fails. Later only the index route is
        // restored, so the tabs come back while the goods keep failing.
        api.server.setFailing("nine/index", true);
        api.server.setFailing("nine/goods", true);
        IndexNineNewFragment tab = open();
        TestServer.settle();
        assertEquals(View.VISIBLE, tab.linearErrorReload.getVisibility());
        api.server.setFailing("nine/index", false);
        tab.btnErrorReload.performClick();
        TestServer.settle();
        assertEquals(3, tab.getTabLayout().getTabCount());
        // The category page's goods failed: the same error layout, whose button loads the tab again.
        assertEquals(View.VISIBLE, tab.linearErrorReload.getVisibility());
        api.server.setFailing("nine/goods", false);
        tab.btnErrorReload.performClick();
        TestServer.settle();
        // Once the goods route is restored, the second reload hides the error layout and the first
        // page shows its two goods.
        assertEquals(View.GONE, tab.linearErrorReload.getVisibility());
        assertEquals(2, shownPage(tab).getAdapter().getItemCount());
    }
}
