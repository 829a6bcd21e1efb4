/*
 * Supplies a tab count and, by position, each tab's badge, title, icon resource id and weight.
 */
package com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface VerticalTabAdapter {
    int getCount();

    TabModel.TabBadge getBadge(int position);

    TabModel.TabTitle getTitle(int position);

    int getIconResId(int position);

    int getTabWeight(int position);
}
