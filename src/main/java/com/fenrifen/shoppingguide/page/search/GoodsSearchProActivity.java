/*
 * Reads the word the screen was opened with and gives it to both search pages. The pages sit in a
 * ViewPager, titled from the search_tabs array, and the custom tab layout is tied to that pager.
 * getOpenedWord is also called by SearchGoods.setUpTitle, so the screen and its pages read the
 * same intent extra. The clipboard reader is set up before the pages are built.
 */
package com.fenrifen.shoppingguide.page.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;
import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenrifen.shoppingguide.util.common.ClipboardReader;

import java.io.Serializable;

/**
 * The search screen: the site search and the all-shop search in a pager, the site search first.
 * Opened with the word to fill in as "intent_search_data_from" (a Goods_Search_Hot_New).
 */
public class GoodsSearchProActivity extends BaseActivity {

    /** The name of the word the screen was opened with, or "". */
    public static String getOpenedWord(Intent intent) {
        // A missing extra, an extra of another type, or a word without a name all give "". Callers
        // can therefore use the result's length without a null check.
        Serializable word = intent.getSerializableExtra("intent_search_data_from");
        String name = word instanceof Goods_Search_Hot_New ? ((Goods_Search_Hot_New) word).getName() : null;
        return name == null ? "" : name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search_pro;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ClipboardReader.init(this);
        // intent is the field that BaseActivity sets in onCreate before it calls initViews.
        String word = getOpenedWord(intent);
        // The array order fixes the tab order: position 0 is the site search and position 1 the
        // all-shop search. getItem hands back these same two instances.
        final Fragment[] pages = {DtkSearchFragment.newInstance(word), AllSearchFragment.newInstance(word)};
        // getPageTitle indexes titles by the same position as pages, so search_tabs needs at least
        // two entries.
        final String[] titles = getResources().getStringArray(R.array.search_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager_search);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((CustomTabLayout) findViewById(R.id.tab_search)).setViewPager(pager);
    }
}
