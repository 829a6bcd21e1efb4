package com.fenrifen.shoppingguide.model.response;

/**
 * An answer of the shopping API: status (0 ok) and its data, of the type the request asks for.
 */
public class ResponseData<T> {

    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
