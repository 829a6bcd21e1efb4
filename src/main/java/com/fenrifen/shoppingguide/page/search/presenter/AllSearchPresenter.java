package com.fenrifen.shoppingguide.page.search.presenter;

import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The all-shop search: the goods of a searched word across the whole shop.
 */
public interface AllSearchPresenter {

    /** Sets the page up and fills in the word it was opened with, once. */
    void loadData();

    void search(Goods_Search_Hot_New word);

    /** Searches the word the clipboard offered. */
    void searchClipboardKeyword(Goods_Search_Hot_New word);
}
