package com.fenrifen.shoppingguide.page.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {

    @Rule
    public TestServer api = new TestServer();

    private GoodsSearchProActivity activity;

    private View open(String name, int page) {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName(name);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", word);
        activity = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
        ((CustomTabLayout) activity.findViewById(R.id.tab_search)).getTabView(page).performClick();
        TestServer.settle();
        return activity.getSupportFragmentManager().getFragments().get(page).getView();
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        TestServer.settle();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void type(View page, String word) {
        ((TextView) page.findViewById(R.id.edt_search_keyword)).setText(word);
        TestServer.settle();
    }

    private static List<String> tags(View page, int id) {
        ViewGroup flow = page.findViewById(id);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i)).getText().toString());
        }
        return words;
    }

    private static List<String> goods(View page) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.recycler_search_goods);
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_goods_title)).getText().toString());
        }
        return titles;
    }

    private static int shown(View page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void siteSearchShowsHotCategoryAndHistoryWordsAndClearsHistory() {
        View page = open("", 0);
        assertEquals(View.GONE, shown(page, R.id.linear_history_list));
        assertEquals(asList("连衣裙", "防晒霜", "手机壳", "零食"), tags(page, R.id.flowlayout_search_hot));
        assertEquals(asList("T恤", "运动鞋", "面膜", "纸巾"), tags(page, R.id.flowlayout_search_category));
        ViewGroup hot = page.findViewById(R.id.flowlayout_search_hot);
        hot.getChildAt(1).performClick();
        ((ViewGroup) page.findViewById(R.id.flowlayout_search_category)).getChildAt(0).performClick();
        TestServer.settle();
        assertEquals(asList("纯棉宽松T恤"), goods(page));

        page = open("", 0);
        assertEquals(asList("T恤", "防晒霜"), tags(page, R.id.flowlayout_search_history));
        tap(page, R.id.linear_clear_history);
        assertEquals(View.GONE, shown(page, R.id.linear_history_list));
        assertEquals(0, tags(page, R.id.flowlayout_search_history).size());
    }

    @Test
    public void typingShowsMatchingWordsAndTappingOneSearchesIt() {
        View page = open("防晒霜", 0);
        assertEquals("防晒霜", text(page, R.id.edt_search_keyword));
        type(page, "连衣");
        assertEquals(View.VISIBLE, shown(page, R.id.layout_search_word_relative));
        ListView words = page.findViewById(R.id.list_relative_search_word);
        assertEquals("连衣裙女夏", words.getItemAtPosition(1));
        words.performItemClick(null, 0, 0);
        TestServer.settle();
        assertEquals(View.GONE, shown(page, R.id.layout_search_word_relative));
        assertEquals("连衣裙", text(page, R.id.edt_search_keyword));
        assertEquals("连衣裙", text(page, R.id.tv_search_keyword));
        assertEquals(View.VISIBLE, shown(page, R.id.linear_search_keyword_tv_bac));
        assertEquals(asList("连衣裙"), tags(page, R.id.flowlayout_search_history));
        assertEquals(asList("夏季新款碎花连衣裙", "长款雪纺连衣裙"), goods(page));
    }

    @Test
    public void searchIconIgnoresAnEmptyWordAndTellsWhenNothingMatches() {
        View page = open("", 0);
        tap(page, R.id.linear_right_icon_search);
        assertEquals(View.GONE, shown(page, R.id.include_search_dtk_result));
        assertEquals(View.GONE, shown(page, R.id.linear_history_list));
        type(page, "xyz");
        assertEquals(View.GONE, shown(page, R.id.layout_search_word_relative));
        tap(page, R.id.linear_right_icon_search);
        assertEquals(0, goods(page).size());
        assertEquals("暂无商品", text(page, R.id.tv_search_tip));
        assertEquals(asList("xyz"), tags(page, R.id.flowlayout_search_history));
    }

    @Test
    public void allShopSearchFillsTheOpenedWordAndSearchesTheWholeShop() {
        View page = open("连衣裙", 1);
        assertEquals("连衣裙", text(page, R.id.edt_search_keyword));
        tap(page, R.id.linear_right_icon_search_all);
        assertEquals("连衣裙", text(page, R.id.tv_search_keyword));
        assertEquals(asList("夏季新款碎花连衣裙", "长款雪纺连衣裙", "法式复古连衣裙"), goods(page));
    }

    @Test
    public void backHidesTheKeyboardAndClosesTheScreen() {
        View page = open("", 0);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(page.findViewById(R.id.edt_search_keyword), 0);
        tap(page, R.id.linear_left_back);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(activity.isFinishing());
    }
}
