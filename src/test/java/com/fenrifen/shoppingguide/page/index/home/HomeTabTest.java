/*
 * Checks the home tab's top part: the classification pager and tabs, the search bar's hot word,
 * the pop-up page grid, the draggable float ad and opening from a push. It also holds the static
 * helpers that HomeListsTest imports: start builds and settles IndexActivity, settle delivers
 * answers and advances the main looper, page turns the home pager, withText finds a view by text
 * and endAnimation finishes a view's animation. The pager is reached through the static
 * IndexHomeFragment.viewPager, so these helpers always act on the most recently created home
 * fragment.
 */
package com.fenrifen.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Transformation;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.fenrifen.shoppingguide.page.search.GoodsSearchProActivity;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The home tab's top part: classifications, search bar, pop-up grid, float ad, push. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public TestServer api = new TestServer();

    public static IndexActivity start(Intent intent) {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Delivers the answers and lets the screen lay out what they bring, as its frames would. */
    public static void settle() {
        // Three rounds of delivering answers and advancing the looper 50 ms let answers that lead
        // to further requests or layouts be handled as well.
        for (int i = 0; i < 3; i++) {
            TestServer.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static IndexHomeFragment home(IndexActivity activity) {
        return (IndexHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_0");
    }

    /** Shows the home pager's page i and returns it. */
    public static Fragment page(IndexActivity activity, int i) {
        // Without smooth scrolling the pager switches at once, so the page's fragment exists after
        // settle.
        IndexHomeFragment.viewPager.setCurrentItem(i, false);
        settle();
        return home(activity).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    public static View withText(View view, String text) {
        // contentEquals compares by characters, so styled text also matches; the search is
        // depth-first in child order and returns the first match, or null if none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the view's animation to its end, as its frames would. */
    static void endAnimation(View view) {
        // The first call at time 0 starts the animation; the second, 10000 ms later, is past its
        // end, so the animation finishes and its end listener runs before settle.
        view.getAnimation().getTransformation(0, new Transformation());
        view.getAnimation().getTransformation(10000, new Transformation());
        settle();
    }

    @Test
    public void classificationsArePagesUnderTabsAndPickTabReturnsToFirst() {
        IndexActivity activity = start(new Intent());
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) IndexHomeFragment.viewPager.getAdapter();
        // Four pages: the picked page at 0 and classification pages after it, with page 3 among
        // them.
        assertEquals(4, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof HomePickFragment);
        assertTrue(adapter.getItem(3) instanceof HomeCategoryFragment);
        CustomTabLayout tabs = activity.findViewById(R.id.custom_smart_text_tab);
        assertEquals("美妆", tabs.getTabView(2).getText().toString());

        TextView pick = activity.findViewById(R.id.tv_tab_pick);
        // During a fake drag the pick tab shows one colour and after it another, which shows that
        // the tab's colour follows the drag state.
        IndexHomeFragment.viewPager.beginFakeDrag();
        assertEquals(activity.getResources().getColor(R.color.color_big_title), pick.getCurrentTextColor());
        IndexHomeFragment.viewPager.endFakeDrag();
        assertEquals(activity.getResources().getColor(R.color.color_goods_detail_name_lab), pick.getCurrentTextColor());

        page(activity, 2);
        // The pick tab returns the pager to page 0 from any other page.
        activity.findViewById(R.id.linear_tab_pick).performClick();
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void failedClassificationsShowErrorWhoseButtonLoadsAgain() {
        // A failed classifications load shows the home fragment's error layout; its button loads
        // again and builds all 4 pages.
        api.server.setFailing("home/classify", true);
        IndexActivity activity = start(new Intent());
        View error = home(activity).getErrorReloadLayout();
        assertTrue(error.isShown());
        api.server.setFailing("home/classify", false);
        error.findViewById(R.id.btn_error_reload).performClick();
        settle();
        assertFalse(error.isShown());
        assertEquals(4, IndexHomeFragment.viewPager.getAdapter().getCount());
    }

    @Test
    public void searchBarShowsAssignedHotWordAndOpensSearchWithIt() {
        IndexActivity activity = start(new Intent());
        // The search bar shows the hot word assigned to it out of the 4 cached, and passes that
        // same word object to the search screen.
        assertEquals("连衣裙", ((TextView) activity.findViewById(R.id.tv_search_keyword)).getText().toString());
        assertEquals(4, HotSearchCache.hotSearchList.size());
        activity.findViewById(R.id.linear_title_search_bac).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void popUpGridChoosesAPageAndClosesByStripBackgroundOrBack() {
        IndexActivity activity = start(new Intent());
        View pop = activity.findViewById(R.id.layout_today_pop);
        GridView grid = activity.findViewById(R.id.grid_today_deploy_pop);
        View deploy = activity.findViewById(R.id.linear_today_deploy);
        // Opening the grid shows the pop-up and starts the arrow's animation; the grid has one
        // cell per page, 4 in all.
        deploy.performClick();
        assertTrue(pop.isShown());
        assertNotNull(activity.findViewById(R.id.img_today_deploy).getAnimation());
        assertEquals(4, grid.getAdapter().getCount());
        // Choosing cell 2 turns the pager to page 2, but the pop-up hides only when its closing
        // animation ends.
        grid.performItemClick(null, 2, 2);
        endAnimation(grid);
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(pop.isShown());

        // Both the close strip and the pop-up's own background close it, each after reopening.
        for (View close : new View[]{activity.findViewById(R.id.view_pop_close), pop}) {
            deploy.performClick();
            close.performClick();
            endAnimation(grid);
            assertFalse(pop.isShown());
        }

        deploy.performClick();
        // Back while the grid is open is consumed to close it and does not finish the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        endAnimation(grid);
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void floatAdDragsOpensItsLinkAndHidesOnClose() {
        IndexActivity activity = start(new Intent());
        View ad = activity.findViewById(R.id.drag_float_view_index_ad);
        assertTrue(ad.isShown());
        float x = ad.getWidth() / 2f;
        float y = ad.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Traced: DOWN at the centre, MOVE to 50 px up-left, MOVE to 100 px, UP at 100 px,
            // since d caps at 2 * 50; the view is expected to end 50 px up and left, within 1 px.
            float d = Math.min(i, 2) * 50;
            ad.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], x - d, y - d, 0));
        }
        assertEquals(-50f, ad.getTranslationX(), 1f);
        assertEquals(-50f, ad.getTranslationY(), 1f);

        // A tap on the image opens the ad's link; the close button hides the whole ad.
        activity.findViewById(R.id.image_float_index_ad).performClick();
        assertEquals("https://m.shopping.example/gift", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(ad.isShown());
    }

    @Test
    public void pushSelectsItsClassificationOnceTheyArrive() {
        // The push names classification 7; once the classifications arrive, page 2 is selected and
        // IndexActivity.isFromPush is cleared so the push is handled only once.
        start(new Intent().putExtra("is_from_push", true).putExtra("cid", "7"));
        assertEquals(2, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.isFromPush);
    }
}
