package com.fenrifen.shoppingguide.model.response;

import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * The hot search words: status and the words, the one with assign 1 shown on the search bars.
 */
public class ResponseSearchHotNew {

    private int status;
    private List<Goods_Search_Hot_New> data;

    public int getStatus() {
        return status;
    }

    public List<Goods_Search_Hot_New> getData() {
        return data;
    }
}
