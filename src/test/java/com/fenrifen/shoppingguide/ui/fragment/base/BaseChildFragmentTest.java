/*
 * Checks that BaseFragment's isVisibleToUser follows both the host tab and the selected pager
 * page. Hiding the home tab clears the flag on the tab and on its selected child page. A pause and
 * resume while the tab is hidden leaves the child invisible, and showing the tab again sets both.
 */
package com.fenrifen.shoppingguide.ui.fragment.base;

import android.support.v4.app.Fragment;

import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The pages in an index tab's pager are shown and hidden with their tab. */
@RunWith(RobolectricTestRunner.class)
public class BaseChildFragmentTest {

    @Rule
    public TestServer api = new TestServer();

    @Test
    public void pagesOfAHiddenTabStayInvisibleWhenResumed() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        TestServer.settle();
        BaseFragment home = (BaseFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_0");
        BaseFragment page = null;
        // The loop keeps the last child with the hint set. If none has it, page stays null and the
        // assert below throws.
        for (Fragment child : home.getChildFragmentManager().getFragments()) {
            if (child.getUserVisibleHint()) {
                page = (BaseFragment) child;
            }
        }
        assertTrue(home.isVisibleToUser && page.isVisibleToUser);
        activity.showTab(1);
        TestServer.settle();
        assertFalse(home.isVisibleToUser || page.isVisibleToUser);
        // A resume while the tab is hidden must not mark the child page visible.
        controller.pause().resume();
        assertFalse(page.isVisibleToUser);
        activity.showTab(IndexActivity.TAB_HOME);
        TestServer.settle();
        assertTrue(home.isVisibleToUser && page.isVisibleToUser);
    }
}
