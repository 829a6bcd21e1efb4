package com.fenrifen.shoppingguide.page.index.nine.presenter;

/**
 * The 9.9 tab: its navigation entries and one page per 9.9 category.
 */
public interface IndexNinePresenter {

    /** Loads the tab: 70002 first load (shows the loading layout), 70001 pull to refresh. */
    void loadData(int requestCode);

    /** Loads the tab again, its pages included. */
    void refreshData();
}
