/*
 * Holds the tabs in a vertical LinearLayout inside the ScrollView and tracks the checked index in
 * selected. setTabAdapter rebuilds the strip and checks tab 0, and every tap goes through
 * setTabSelected. setTabSelected unchecks the old tab, checks the new one, scrolls it toward the
 * centre and notifies the listeners. Listeners added after setTabAdapter miss that first
 * selection.
 */
package com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs, one per position of its VerticalTabAdapter. Tapping a tab, or
 * setTabSelected, checks it and tells the listeners (onTabReselected when it was checked already).
 */
public class VerticalTabLayout extends ScrollView {

    /** Told when a tab is selected. */
    public interface OnTabSelectedListener {
        void onTabSelected(CheckableTabView tab, int position);

        void onTabReselected(CheckableTabView tab, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * This is read only while setTabAdapter builds the tabs, so setTabHeight must come before it.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Minus one means no tab is checked.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    /** Replaces the tabs with the adapter's and checks the first. */
    public void setTabAdapter(VerticalTabAdapter adapter) {
        tabStrip.removeAllViews();
        // The reset makes the following setTabSelected(0) count as a new selection, not a
        // reselection, and stops it from unchecking a removed tab.
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            CheckableTabView tab = new TextTabView(getContext(), adapter.getTitle(i), adapter.getIconResId(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // An empty adapter leaves selected at -1 and notifies no one.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public CheckableTabView getTabAt(int position) {
        // The cast holds because only setTabAdapter adds children to the strip, and it adds
        // TextTabViews.
        return (CheckableTabView) tabStrip.getChildAt(position);
    }

    public void setTabSelected(int position) {
        CheckableTabView tab = getTabAt(position);
        if (position == selected) {
            // The loop walks a copy, so a listener may add listeners while it is being called.
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0) {
            getTabAt(selected).setChecked(false);
        }
        tab.setChecked(true);
        selected = position;
        // This centres the tab in the viewport. For example, a tab at top 500 and 100 high in a
        // 600-high view targets 500 - (600 - 100) / 2 = 250, showing the tab at 250–350. The
        // ScrollView keeps the target within its scroll range.
        smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, position);
        }
    }
}
