/*
 * Feeds VerticalTabLayout one text-only tab per CategoryLevel1, titled with that category's title.
 * The layout reads getCount, getTitle and getIconResId only while its adapter is being set.
 */
package com.fenrifen.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.fenrifen.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout.TabModel;
import com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabAdapter;

import java.util.List;

/**
 * One vertical tab per level-1 category, titled by its name; no badge, icon or weight.
 */
public class CategoryLevel1Adapter implements VerticalTabAdapter {

    /**
     * The list is kept as passed, so later changes show only when the adapter is set on the layout
     * again.
     */
    private final List<CategoryLevel1> categories;

    public CategoryLevel1Adapter(Context context, List<CategoryLevel1> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public TabModel.TabBadge getBadge(int position) {
        // No badge is given for any tab.
        return null;
    }

    @Override
    public TabModel.TabTitle getTitle(int position) {
        return new TabModel.TabTitle(categories.get(position).getTitle());
    }

    @Override
    public int getIconResId(int position) {
        // Zero reaches TextTabView's setCompoundDrawablesWithIntrinsicBounds, where it means no
        // top drawable.
        return 0;
    }

    @Override
    public int getTabWeight(int position) {
        return 0;
    }
}
