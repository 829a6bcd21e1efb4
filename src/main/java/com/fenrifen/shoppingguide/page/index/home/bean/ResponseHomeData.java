package com.fenrifen.shoppingguide.page.index.home.bean;

/**
 * The home routes' answer: the data and, on paged lists, the total number of entries.
 */
public class ResponseHomeData<T> {

    private int total;
    private T data;

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
