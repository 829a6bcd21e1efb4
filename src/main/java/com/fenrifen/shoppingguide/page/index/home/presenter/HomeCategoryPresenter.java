package com.fenrifen.shoppingguide.page.index.home.presenter;

/**
 * Drives a home classification's goods page (a GoodsPageView).
 */
public interface HomeCategoryPresenter {

    /** The page is current again at this list position: the shared float button follows its list. */
    void setCurrentPosition(int position);

    /** Shows the classification's last list kept on this device. */
    void loadLocalCache();

    /** Sets the page's panels and bars up: loading while nothing is shown, sorts, reload. */
    void loadLayoutCache();

    /** Loads the first page: 70002 first load (also after a new sort), 70001 pull to refresh. */
    void loadData(int requestCode);
}
