package com.fenrifen.shoppingguide.page.index.nine.bean;

import com.fenrifen.shoppingguide.model.db.Today_Classify;

import java.util.List;

/**
 * What the 9.9 tab shows above its goods: the navigation entries and the 9.9 categories.
 */
public class NineIndexBean {

    private List<Navigation> navigation;
    private List<Today_Classify> categories;

    public List<Navigation> getNavigation() {
        return navigation;
    }

    public List<Today_Classify> getCategories() {
        return categories;
    }

    /** A navigation entry: its title and where it leads (see JumpUtil). */
    public static class Navigation {

        private String title;
        private int jump_type;
        private String jump_value;

        public String getTitle() {
            return title;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }
    }
}
