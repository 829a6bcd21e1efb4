/*
 * Pairs a list of NormGoodsBean items with a long saving figure; both are stored as given, and
 * nothing here derives saving from the list.
 */
package com.fenrifen.shoppingguide.page.index.home.bean;

import com.fenrifen.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private List<NormGoodsBean> list;
    private long saving;

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }
}
