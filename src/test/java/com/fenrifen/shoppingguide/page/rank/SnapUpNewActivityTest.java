package com.fenrifen.shoppingguide.page.rank;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.footprint.FootprintCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rank screen: title, category tabs, ranked goods pages, float button, back. */
@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {

    @Rule
    public TestServer api = new TestServer();

    private SnapUpNewActivity start() {
        Intent intent = new Intent().putExtra("intent_title", "热销榜");
        SnapUpNewActivity activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        TestServer.settle();
        return activity;
    }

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
    public void titleFromTheIntentAndOneTabPerRankCategory() {
        SnapUpNewActivity activity = start();
        assertEquals("热销榜", activity.tv_snap_up_new_title.getText().toString());
        assertEquals(4, activity.getTabLayout().getTabCount());
        assertEquals("女装", activity.getTabLayout().getTabView(0).getText().toString());
        assertEquals("家居", activity.getTabLayout().getTabView(3).getText().toString());
    }

    @Test
    public void goodsRankedBySalesAndTappingOpensAndRecordsThem() {
        SnapUpNewActivity activity = start();
        SnapUpListFragment page = shown(activity);
        assertEquals(8, page.recyclerGoodsList.getAdapter().getItemCount());
        View first = page.recyclerGoodsList.getChildAt(0);
        assertEquals("防晒开衫", text(first, R.id.tv_goods_title));
        assertEquals("1", text(first, R.id.tv_goods_rank));
        assertEquals("高腰牛仔裤", text(page.recyclerGoodsList.getChildAt(1), R.id.tv_goods_title));
        first.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("600104"));
        assertEquals("600104", FootprintCache.list(activity).get(0).getGoods_id());
    }

    @Test
    public void floatButtonCountsWhileScrollingAndReturnsToTopWithRefreshOff() {
        SnapUpNewActivity activity = start();
        SnapUpListFragment page = shown(activity);
        assertFalse(page.mSwipeToLoadLayout.isEnabled());
        long now = SystemClock.uptimeMillis();
        page.recyclerGoodsList.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        page.recyclerGoodsList.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        page.recyclerGoodsList.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 0, 0));
        assertEquals(View.VISIBLE, SnapUpNewActivity.getFloatButton().getVisibility());
        assertEquals(View.VISIBLE, SnapUpNewActivity.getFloatNumLayout().getVisibility());
        LinearLayoutManager manager = page.getLayoutManager();
        assertEquals(String.valueOf(manager.findLastVisibleItemPosition() + 1),
                SnapUpNewActivity.getFloatNumCurrent().getText().toString());
        assertEquals("8", SnapUpNewActivity.getFloatNumTotal().getText().toString());
        SnapUpNewActivity.getFloatButton().performClick();
        TestServer.settle();
        assertEquals(0, manager.findFirstVisibleItemPosition());
        assertEquals(View.GONE, SnapUpNewActivity.getFloatButton().getVisibility());
    }

    @Test
    public void emptyCategoryShowsTheEmptyLayout() {
        SnapUpNewActivity activity = start();
        SnapUpNewActivity.viewPager.setCurrentItem(3);
        TestServer.settle();
        assertEquals(View.VISIBLE, shown(activity).relativeEmptyBase.getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorLayoutWhoseButtonReloads() {
        api.server.setFailing("rank/goods", true);
        SnapUpListFragment page = shown(start());
        assertEquals(View.VISIBLE, page.linearErrorReload.getVisibility());
        api.server.setFailing("rank/goods", false);
        page.btnErrorReload.performClick();
        TestServer.settle();
        assertEquals(View.GONE, page.linearErrorReload.getVisibility());
        assertEquals(8, page.recyclerGoodsList.getAdapter().getItemCount());
    }

    @Test
    public void backClosesTheScreen() {
        SnapUpNewActivity activity = start();
        activity.linear_snap_up_back.performClick();
        assertTrue(activity.isFinishing());
    }
}
