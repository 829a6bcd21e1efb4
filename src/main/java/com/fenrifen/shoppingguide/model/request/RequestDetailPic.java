/*
 * Carries one item id string in a mutable request object with a getter and setter.
 */
package com.fenrifen.shoppingguide.model.request;

public class RequestDetailPic {

    String item_num_id;

    public String getItem_num_id() {
        return item_num_id;
    }

    public void setItem_num_id(String item_num_id) {
        this.item_num_id = item_num_id;
    }

}
