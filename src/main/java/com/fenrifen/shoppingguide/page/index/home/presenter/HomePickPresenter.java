package com.fenrifen.shoppingguide.page.index.home.presenter;

/**
 * Drives the home's picked-goods page (a RecyclerPageView).
 */
public interface HomePickPresenter {

    /** The page is current again at this list position: the shared float button follows its list. */
    void setCurrentPosition(int position);

    /** Loads the home modules and the picked goods. */
    void loadData();
}
