package com.fenrifen.shoppingguide.model.response;

/**
 * An answer of the shopping API: status (0 ok) and its data, of the type the request asks for,
 * and, on paged lists, the total number of entries.
 */
public class ResponseData<T> {

    private int status;
    private int total;
    private T data;

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public T getData() {
        return data;
    }
}
