package com.fenrifen.shoppingguide.page.search.presenter;

import com.fenrifen.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * The site search: hot, category and history words, matching words while typing, and the goods
 * of a searched word.
 */
public interface DtkSearchPresenter {

    /** Shows the history again (the page is back in front). */
    void refresh();

    /** Sets the page up, fills in the word it was opened with, and loads the hot and category words. */
    void loadHotKeywords();

    void loadHistoryKeywords();

    void search(Goods_Search_Hot_New word);
}
