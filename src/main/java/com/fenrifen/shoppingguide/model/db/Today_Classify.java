package com.fenrifen.shoppingguide.model.db;

/**
 * A classification: its cid and name (a home pager page, a rank or a 9.9 category).
 */
public class Today_Classify {

    private int cid;
    private String name;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
