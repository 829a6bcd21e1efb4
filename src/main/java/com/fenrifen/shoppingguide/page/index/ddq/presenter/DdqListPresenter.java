package com.fenrifen.shoppingguide.page.index.ddq.presenter;

/**
 * One round's goods list, on the tab or on the screen (an IndexDdqListView).
 */
public interface DdqListPresenter {

    /** The list's current position; a list already filled takes the shared float button back. */
    void setPage(int position);

    /** Starts the list afresh, with no goods. */
    void reset();

    /** Requests the round's goods: 70004 first load, 70001 pull to refresh. */
    void requestData(int requestCode);
}
