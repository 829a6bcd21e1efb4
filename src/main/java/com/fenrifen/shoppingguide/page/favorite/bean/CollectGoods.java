package com.fenrifen.shoppingguide.page.favorite.bean;

import com.fenrifen.shoppingguide.model.NormGoodsBean;

/** A favourite goods; an expired one is no longer on sale. */
public class CollectGoods extends NormGoodsBean {

    private boolean expired;

    public boolean isExpired() {
        return expired;
    }
}
