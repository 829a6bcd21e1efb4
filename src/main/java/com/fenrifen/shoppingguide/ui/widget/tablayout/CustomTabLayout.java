/*
 * A HorizontalScrollView that holds one LinearLayout row of TextView tabs, built from the titles
 * of the pager's adapter. setViewPager registers the strip as page listener and builds the tabs,
 * and notifyDataSetChanged rebuilds them after the adapter changes. updateTabs restyles every tab
 * from the pager's current page. It runs after each rebuild, each text-size change and each page
 * selection. Tab clicks set the pager's page, and the onPageSelected that follows restyles the
 * tabs and scrolls the strip.
 */
package com.fenrifen.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;

/**
 * A scrolling strip of text tabs over a ViewPager, one tab per page titled by the pager's adapter.
 * The selected tab takes the theme colour and the selected text size, and is scrolled to its left
 * edge less the scroll offset.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The scroll view's single child; tabs are added to this row, never to the scroll view itself.
     */
    private final LinearLayout tabsLayout;
    private ViewPager viewPager;
    /**
     * Both sizes are in sp and default to 14, so without setTabTextSize a selection changes only
     * the colour.
     */
    private float textSize = 14f;
    private float selectedTextSize = 14f;
    /**
     * The number of pixels left of the selected tab after scrolling. It is 0 unless set, and takes
     * effect on the next page selection.
     */
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the row to the strip's width when the tabs are narrower, while
        // each tab keeps its wrap_content width.
        setFillViewport(true);
        tabsLayout = new LinearLayout(context);
        addView(tabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Text sizes in sp of the other tabs and of the selected one. */
    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        // This can run before a pager is set; updateTabs then loops over no tabs.
        updateTabs();
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing the listener first avoids a double registration when the same pager is set
        // again.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsLayout.removeAllViews();
        // This needs setViewPager to have run first, because viewPager is dereferenced here.
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gives an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        // The 10dp side padding is converted for the current density, for example 30px at density
        // 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // The index is copied into a final local so each click listener keeps its own
            // position.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Each tab is as wide as its text plus padding and as tall as the strip.
            tabsLayout.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // The new tabs are styled for the pager's current page straight away.
        updateTabs();
    }

    public int getTabCount() {
        return tabsLayout.getChildCount();
    }

    public TextView getTabView(int position) {
        return (TextView) tabsLayout.getChildAt(position);
    }

    private void updateTabs() {
        // Without a pager, the first tab counts as selected.
        int selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getTabCount(); i++) {
            TextView tab = getTabView(i);
            boolean isSelected = i == selected;
            tab.setSelected(isSelected);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedTextSize : textSize);
            // The selected tab takes color_theme and the others color_big_title, so a new
            // selection also resets the colour of the old one.
            tab.setTextColor(getResources().getColor(isSelected ? R.color.color_theme : R.color.color_big_title));
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateTabs();
        View tab = tabsLayout.getChildAt(position);
        // The tab is null when no tab exists at that position, for example when the adapter grew
        // without notifyDataSetChanged. In that case only the styling runs.
        if (tab != null) {
            // Page 0 always scrolls to the very start. Other pages scroll to the tab's left edge
            // minus scrollOffset; for example, tab left 300 with offset 100 scrolls to 200.
            smoothScrollTo(position == 0 ? 0 : tab.getLeft() - scrollOffset, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
