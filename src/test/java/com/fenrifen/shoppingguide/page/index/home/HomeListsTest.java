package com.fenrifen.shoppingguide.page.index.home;

import static com.fenrifen.shoppingguide.page.index.home.HomeTabTest.page;
import static com.fenrifen.shoppingguide.page.index.home.HomeTabTest.settle;
import static com.fenrifen.shoppingguide.page.index.home.HomeTabTest.start;
import static com.fenrifen.shoppingguide.page.index.home.HomeTabTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.ddq.DdqActivity;
import com.fenrifen.shoppingguide.page.footprint.FootprintCache;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tab's goods lists: the picked page and the classifications' pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Rule
    public TestServer api = new TestServer();

    private static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.swipe_target);
    }

    private static GoodsListAdapter goods(Fragment page) {
        return (GoodsListAdapter) list(page).getAdapter();
    }

    private static String firstTitle(Fragment page) {
        return ((TextView) list(page).getChildAt(0).findViewById(R.id.tv_goods_title)).getText().toString();
    }

    @Test
    public void pickedPageListsModulesThenGoodsWhichOpenTheirPages() {
        IndexActivity activity = start(new Intent());
        View pick = page(activity, 0).getView();
        assertEquals(2 + 3, list(page(activity, 0)).getAdapter().getItemCount());

        withText(pick, "咚咚抢").performClick();
        Intent ddq = shadowOf(activity).getNextStartedActivity();
        assertEquals(DdqActivity.class.getName(), ddq.getComponent().getClassName());
        assertEquals("咚咚抢", ddq.getStringExtra("intent_title"));
        withText(pick, "夏日专场").performClick();
        assertEquals("https://m.shopping.example/summer", shadowOf(activity).getNextStartedActivity().getDataString());

        ((View) withText(pick, "补水保湿面膜 10片").getParent().getParent()).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertTrue(shop.getDataString().contains("6001"));
        assertEquals("6001", FootprintCache.list(activity).get(0).getGoods_id());
    }

    @Test
    public void categoryPageListsPageByPageUntilItsEndAndReSorts() {
        IndexActivity activity = start(new Intent());
        Fragment page = page(activity, 1);
        assertEquals("雪纺碎花连衣裙", firstTitle(page));
        // the second page follows once the list's end is in view; with it the list is whole
        assertEquals(6, goods(page).getItemCount());

        withText(page.getView(), "价格").performClick();
        settle();
        assertEquals("针织吊带背心", firstTitle(page));

        api.server.setFailing("home/category-goods", true);
        list(page).scrollBy(0, 2000);
        settle();
        assertFalse(page.getView().findViewById(R.id.linear_error_reload).isShown());
        assertEquals(6, goods(page).getItemCount());
    }

    @Test
    public void emptyCategoryShowsEmptyLayout() {
        Fragment page = page(start(new Intent()), 3);
        assertTrue(page.getView().findViewById(R.id.relative_empty_base).isShown());
    }

    @Test
    public void failedCategoryShowsCachedListAndErrorWhoseButtonReloads() {
        page(start(new Intent()), 1);
        api.server.setFailing("home/category-goods", true);
        Fragment page = page(start(new Intent()), 1);
        View error = page.getView().findViewById(R.id.linear_error_reload);
        assertTrue(error.isShown());
        assertEquals(4, goods(page).getItemCount());

        api.server.setFailing("home/category-goods", false);
        error.findViewById(R.id.btn_error_reload).performClick();
        settle();
        assertFalse(error.isShown());
        assertEquals(6, goods(page).getItemCount());
    }

    @Test
    @Config(qualifiers = "h360dp")
    public void floatButtonCountsWhileScrollingReturnsToTopAndPullReloads() {
        IndexActivity activity = start(new Intent());
        Fragment page = page(activity, 1);
        View floatBtn = activity.findViewById(R.id.relative_float_btn);
        list(page).scrollBy(0, 400);
        assertTrue(floatBtn.isShown());
        assertTrue(activity.findViewById(R.id.linear_float_btn_to_top).isShown());
        list(page).smoothScrollBy(0, 10);
        assertTrue(activity.findViewById(R.id.linear_float_btn_num).isShown());
        assertEquals("6", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        list(page).stopScroll();
        floatBtn.performClick();
        settle();
        assertFalse(floatBtn.isShown());

        api.server.setFailing("home/category-goods", true);
        ((HomeCategoryFragment) page).onRefresh();
        settle();
        assertTrue(page.getView().findViewById(R.id.linear_error_reload).isShown());

        // the picked page's pull also asks IndexActivity for the float ad again
        HomePickFragment pick = (HomePickFragment) page(activity, 0);
        activity.findViewById(R.id.linear_float_close).performClick();
        pick.onRefresh();
        settle();
        assertTrue(activity.findViewById(R.id.drag_float_view_index_ad).isShown());
        assertFalse(pick.getRefreshLayout().isRefreshing());
    }
}
