package com.fenrifen.shoppingguide.page.index.category1.bean;

/**
 * A level-1 category as its vertical tab shows it.
 */
public class CategoryLevel1 {

    private int c_id;
    private String title;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
