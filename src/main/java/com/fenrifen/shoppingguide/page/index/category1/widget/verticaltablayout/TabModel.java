package com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * What a VerticalTabAdapter gives for a tab.
 */
public class TabModel {

    /**
     * A badge on a tab; the category tabs show none.
     */
    public static class TabBadge {
    }

    /**
     * The text of a tab.
     */
    public static class TabTitle {
        private final String content;

        public TabTitle(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
