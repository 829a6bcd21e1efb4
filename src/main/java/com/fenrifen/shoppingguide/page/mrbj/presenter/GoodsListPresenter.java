package com.fenrifen.shoppingguide.page.mrbj.presenter;

/**
 * One half-price round's goods list (a GoodsListView).
 */
public interface GoodsListPresenter {

    /** The list's current position; a list already filled takes the shared float button back. */
    void setCurrentPosition(int position);

    /** Starts the list afresh, with no goods. */
    void initList();

    /** Requests the round's goods: 70004 first load, 70001 pull to refresh. */
    void requestGoods(int requestCode);
}
