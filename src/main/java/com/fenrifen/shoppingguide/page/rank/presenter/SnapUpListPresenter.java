package com.fenrifen.shoppingguide.page.rank.presenter;

/**
 * One rank category's page: its goods ranked by sales.
 */
public interface SnapUpListPresenter {

    /** The page is shown at this first visible item: the shared float button follows its list. */
    void setCurrentPosition(int position);

    /** Builds the list of ranked rows with the float button and the error layout's reload. */
    void initList();

    /** Loads the goods: 70004 first load (shows the loading layout), 70001 pull to refresh. */
    void requestData(int requestCode);
}
