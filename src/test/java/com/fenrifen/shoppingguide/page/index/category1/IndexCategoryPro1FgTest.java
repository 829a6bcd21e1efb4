/*
 * Tests IndexCategoryPro1Fg, tab 1 of IndexActivity, against the API server's categories answer.
 * open() starts the activity, switches to the tab and settles, after which the fragment's static
 * tabLayout and viewPager hold one tab and one page per category. The helpers tap a tab, settle
 * and read that page's fragment view; page() turns each row into a kind digit followed by its
 * title, so whole pages can be compared as lists. Other tests cover row taps leading to search or
 * a view intent, the failure and reload path, the search bar's hot word, pull to refresh, and an
 * answer arriving after the screen is destroyed.
 */
package com.fenrifen.shoppingguide.page.index.category1;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenrifen.shoppingguide.util.common.DensityUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    @Rule
    public TestServer api = new TestServer();

    /**
     * Set by open() and read by tapRow and the search test for the intents recorded on it.
     */
    private IndexActivity activity;

    /**
     * Settles once after setup so the home tab loads, then again after switching so the categories
     * answer builds the pager.
     */
    private View open() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.settle();
        activity.showTab(1);
        TestServer.settle();
        return activity.getSupportFragmentManager().findFragmentByTag("tab_1").getView();
    }

    private static String text(View view) {
        // Accepts a TextView as is, or a group whose first child is a TextView; anything else
        // fails the cast.
        return String.valueOf(((TextView) (view instanceof TextView ? view : ((ViewGroup) view).getChildAt(0))).getText());
    }

    /** Taps tab i and gives its page. */
    private ViewGroup pageView(int i) {
        // The tab is tapped first so the page at i is made current before its view is read.
        IndexCategoryPro1Fg.tabLayout.getTabAt(i).performClick();
        TestServer.settle();
        // instantiateItem hands back the Fragment the adapter holds for position i; its root view
        // is the page's row container.
        return (ViewGroup) ((Fragment) IndexCategoryPro1Fg.viewPager.getAdapter()
                .instantiateItem(IndexCategoryPro1Fg.viewPager, i)).getView();
    }

    /** The page's rows: 4 + title (header, no picture), 2 + title (banner), 1 + title (sub class). */
    private List<String> page(int i) {
        ViewGroup page = pageView(i);
        List<String> rows = new ArrayList<>();
        for (int r = 0; r < page.getChildCount(); r++) {
            // Each row is expected to have both the title and the picture view, whichever kind it
            // is.
            View title = page.getChildAt(r).findViewById(R.id.tv_category_level2);
            boolean pic = page.getChildAt(r).findViewById(R.id.image_category_level2).getVisibility() == View.VISIBLE;
            // A visible picture wins first, then the background decides; for page 0 this gives the
            // prefixes 4, 2, 1, 1, 1: header, banner, then three sub classes.
            rows.add(pic ? "1" + text(title) : title.getBackground() == null ? "4" + text(title) : "2" + text(title));
        }
        return rows;
    }

    private Intent tapRow(int i, int row) {
        // The row's click is expected to start an activity; the recorded intent is returned, or
        // null if none was started.
        pageView(i).getChildAt(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openingLoadsOneTabAndOnePagePerCategoryOnce() {
        open();
        ViewGroup strip = (ViewGroup) IndexCategoryPro1Fg.tabLayout.getChildAt(0);
        // Four categories in the answer give four tab views in the strip.
        assertEquals(4, strip.getChildCount());
        // The tab height is 45 dp turned to pixels by DensityUtil, so the check holds at whatever
        // density the test runs with.
        assertEquals(DensityUtil.dpToPx(45), strip.getChildAt(0).getLayoutParams().height);
        assertEquals("女装", text(strip.getChildAt(0)));
        PagerAdapter adapter = IndexCategoryPro1Fg.viewPager.getAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals(Arrays.asList("4女装", "2女装", "1连衣裙", "1T恤", "1半身裙"), page(0));
        assertEquals(Arrays.asList("4美妆", "1面膜", "1口红"), page(1));
        // A category with no name still gets a tab and a page, without a header.
        assertEquals("", text(strip.getChildAt(3)));
        // With no header, the page starts at its banner, whose title is empty, then one sub class.
        assertEquals(Arrays.asList("2", "1收纳"), page(3));
        // Leaving the tab and coming back must reuse the loaded pager: the same adapter instance
        // proves nothing was rebuilt.
        activity.showTab(IndexActivity.TAB_HOME);
        activity.showTab(1);
        TestServer.settle();
        assertSame(adapter, IndexCategoryPro1Fg.viewPager.getAdapter());
    }

    @Test
    public void anAnswerArrivingAfterTheScreenIsGoneTouchesNoneOfItsViews() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        TestServer.settle();
        controller.get().showTab(1);
        // Runs the tab switch now so the fragment has started its request before the activity is
        // destroyed.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        controller.pause().stop().destroy();
        // Settling after destroy delivers the answer requested before it; the loop then fails on
        // any log entry under the shoppingguide tag that starts with IndexCategoryProFragment.
        TestServer.settle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("shoppingguide")) {
            assertFalse(item.msg, item.msg.startsWith("IndexCategoryProFragment"));
        }
    }

    @Test
    public void tappingATabShowsItsPageAndPagingSelectsItsTab() {
        open();
        // A tab tap moves the pager straight away, with no settle needed.
        IndexCategoryPro1Fg.tabLayout.getTabAt(2).performClick();
        assertEquals(2, IndexCategoryPro1Fg.viewPager.getCurrentItem());
        // Paging the other way must check tab 1 and uncheck tab 2.
        IndexCategoryPro1Fg.viewPager.setCurrentItem(1);
        assertTrue(IndexCategoryPro1Fg.tabLayout.getTabAt(1).isChecked());
        assertFalse(IndexCategoryPro1Fg.tabLayout.getTabAt(2).isChecked());
    }

    @Test
    public void tappingAnItemOpensWhereItLeads() {
        open();
        // Row 0 of page 0 is the header, which opens search carrying its category name.
        Intent header = tapRow(0, 0);
        assertEquals(GoodsSearchProActivity.class.getName(), header.getComponent().getClassName());
        assertEquals("女装", ((Goods_Search_Hot_New) header.getSerializableExtra("intent_search_data_from")).getName());
        // Row 3 of page 0 is the second sub class, so its name is the one sent to search.
        Intent sub = tapRow(0, 3);
        assertEquals("T恤", ((Goods_Search_Hot_New) sub.getSerializableExtra("intent_search_data_from")).getName());
        // Row 1 of page 2 is that page's banner, which starts a view intent with its link as data.
        Intent banner = tapRow(2, 1);
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        assertEquals("http://shop.example/food", banner.getDataString());
    }

    @Test
    public void aFailedLoadShowsTheErrorLayoutWhoseButtonLoadsAgain() {
        // Only the categories path fails, so the tab opens on the error layout.
        api.server.setFailing("home/agg-class", true);
        View root = open();
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_error_reload).getVisibility());
        // Restored before the retry tap so the reload can succeed.
        api.server.setFailing("home/agg-class", false);
        root.findViewById(R.id.btn_error_reload).performClick();
        TestServer.settle();
        assertEquals(View.GONE, root.findViewById(R.id.linear_error_reload).getVisibility());
        // A successful reload swaps the error layout for the category base layout.
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
        assertEquals(4, IndexCategoryPro1Fg.viewPager.getAdapter().getCount());
        // After the reload, page 2 has the same header, banner, sub class order as the other
        // pages.
        assertEquals(Arrays.asList("4食品", "2食品", "1零食", "1坚果"), page(2));
    }

    @Test
    public void theSearchBarShowsTheHotWordAndOpensTheSearchWithIt() {
        View root = open();
        // The search bar shows the hot word from the answer, and tapping the bar sends that same
        // word to search.
        assertEquals("连衣裙", text(root.findViewById(R.id.tv_search_keyword)));
        root.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void pullingDownReloadsTheCategoriesAndEndsRefreshing() {
        View root = open();
        PagerAdapter before = IndexCategoryPro1Fg.viewPager.getAdapter();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        // Puts the layout into refreshing by hand, then calls onRefresh directly as a pull would.
        swipe.setRefreshing(true);
        ((IndexCategoryPro1Fg) activity.getSupportFragmentManager().findFragmentByTag("tab_1")).onRefresh();
        TestServer.settle();
        // A new adapter instance shows the refresh rebuilt the pager rather than keeping the old
        // one.
        assertNotSame(before, IndexCategoryPro1Fg.viewPager.getAdapter());
        assertEquals(4, IndexCategoryPro1Fg.viewPager.getAdapter().getCount());
        // Handling the answer must also end the refreshing state the test set.
        assertFalse(swipe.isRefreshing());
    }

}
