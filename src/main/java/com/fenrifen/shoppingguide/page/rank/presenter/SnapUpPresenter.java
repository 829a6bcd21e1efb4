package com.fenrifen.shoppingguide.page.rank.presenter;

/**
 * The rank screen: its category tabs.
 */
public interface SnapUpPresenter {

    /** Loads the rank categories; once they arrive, one tab and one list page each. */
    void initTabs();
}
