/*
 * Holds one goods entry as plain text fields with getters and setters. DdqGoodsAdapter fills it
 * field by field from a rush-buy entry, and CollectGoods extends it with an expired flag. Because
 * it is Serializable, an instance can travel inside an Intent or a Bundle.
 */
package com.fenrifen.shoppingguide.model;

import java.io.Serializable;

/**
 * One goods entry as the lists show it. Prices, coupon and sold count come as text.
 */
public class NormGoodsBean implements Serializable {

    private String id;
    /**
     * Kept apart from id: the favourites screen picks, compares and deletes goods by id, never by
     * goods_id.
     */
    private String goods_id;
    private String title;
    private String image;
    /**
     * Price, coupon value and sold count are never parsed, so nothing here rounds them; the
     * favourites rows only prefix the price with a yuan sign.
     */
    private String price;
    private String coupon_value;
    private String sell_num;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public String getSell_num() {
        return sell_num;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }
}
