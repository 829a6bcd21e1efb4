/*
 * Tests IndexActivity's bottom bar and its tab fragments against the API server. Each bar entry
 * shows one tab fragment tagged 'tab_<index>' and hides the one before instead of removing it, and
 * the tests read state back through those tags. They cover switching through all seven entries,
 * restoring tabs after recreate, releasing views and destroying the WebView on destroy, and the
 * back key ending the activity from a tab other than home. start() settles after setup so the home
 * tab already has its answers.
 */
package com.fenrifen.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.fenrifen.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.fenrifen.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.fenrifen.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.fenrifen.shoppingguide.page.index.home.IndexHomeFragment;
import com.fenrifen.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.fenrifen.shoppingguide.page.index.personal.IndexPersonalFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Rule
    public TestServer api = new TestServer();

    /**
     * Builds the activity through resume, then settles so the home tab's answers are delivered.
     */
    private IndexActivity start() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestServer.settle();
        return activity;
    }

    /**
     * Tabs are found by tag; the recreate test shows a tab only has a fragment once it has been
     * shown.
     */
    private static Fragment tab(IndexActivity activity, int index) {
        return activity.getSupportFragmentManager().findFragmentByTag("tab_" + index);
    }

    @Test
    public void startsOnHomeAndEachOfTheSevenBarEntriesShowsItsTab() {
        IndexActivity activity = start();
        LinearLayout bar = (LinearLayout) activity.findViewById(R.id.linear_index_tab_bar);
        Class<?>[] tabs = {IndexHomeFragment.class, IndexCategoryPro1Fg.class, IndexDdqNewFragment.class,
                IndexNineNewFragment.class, IndexEditorSayFragment.class, IndexCollectFragment.class,
                IndexPersonalFragment.class};
        // One bar child per tab class, seven in all.
        assertEquals(tabs.length, bar.getChildCount());
        assertSame(tabs[0], tab(activity, 0).getClass());
        assertTrue(tab(activity, 0).isVisible() && bar.getChildAt(0).isSelected());
        // Starts at 1 because home is shown on launch; each step checks the new tab is shown and
        // selected and the one before is hidden and deselected.
        for (int i = 1; i < tabs.length; i++) {
            bar.getChildAt(i).performClick();
            TestServer.settle();
            assertSame(tabs[i], tab(activity, i).getClass());
            assertTrue(tab(activity, i).isVisible() && bar.getChildAt(i).isSelected());
            // Hidden, not removed: the previous fragment can still be found by its tag.
            assertTrue(tab(activity, i - 1).isHidden());
            assertFalse(bar.getChildAt(i - 1).isSelected());
        }
        // Going back to home from the last entry must hide tab 6.
        bar.getChildAt(0).performClick();
        TestServer.settle();
        assertTrue(tab(activity, 0).isVisible() && tab(activity, 6).isHidden());
    }

    @Test
    public void recreatedItTakesBackItsTabsAndTheOneShown() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Showing tab 1 means two tab fragments exist before recreate.
        controller.get().showTab(1);
        TestServer.settle();
        // recreate saves state, destroys the activity and builds a new one; the fragment manager
        // restores the tab fragments from that state.
        IndexActivity activity = controller.recreate().get();
        TestServer.settle();
        int tabs = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            tabs += fragment.getTag() != null && fragment.getTag().startsWith("tab_") ? 1 : 0;
        }
        // Exactly two, home and tab 1, so the new activity's own start-up added no second home
        // tab.
        assertEquals(2, tabs);
        // The tab shown before recreate is still the shown one afterwards.
        assertTrue(tab(activity, 1).isVisible() && tab(activity, 0).isHidden());
        activity.showTab(IndexActivity.TAB_HOME);
        TestServer.settle();
        assertTrue(tab(activity, 0).isVisible() && tab(activity, 1).isHidden());
    }

    @Test
    public void destroyedItLetsGoOfItsTabsViewsAndDestroysTheWebView() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Shows tabs 2 to 4 so the two fragments read through statics and the one holding the
        // WebView all exist before destroy.
        for (int i = 2; i <= 4; i++) {
            controller.get().showTab(i);
            TestServer.settle();
        }
        IndexEditorSayFragment editor = (IndexEditorSayFragment) tab(controller.get(), 4);
        // The reference is kept because the fragment's getter is expected to return null after
        // destroy.
        WebView web = editor.getWebView();
        controller.pause().stop().destroy();
        assertNull(IndexDdqNewFragment.getAppBarLayout());
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(editor.getWebView());
        // The kept reference lets the shadow confirm destroy() was called on the WebView.
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void backKeyLeavesFromAnotherTabAndOtherKeysGoOn() {
        IndexActivity activity = start();
        activity.showTab(1);
        TestServer.settle();
        // A key other than back must be passed on without closing the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(activity.isFinishing());
        // Back from tab 1 finishes the activity directly rather than first returning to home.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
