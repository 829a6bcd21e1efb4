package com.fenrifen.shoppingguide.page.favorite.presenter;

/**
 * The favourites tab's work: the signed-in user's favourites, the manage (edit) mode and deleting.
 */
public interface CollectPresenter {

    /** Sets the list and the page's buttons up; runs once the views are bound. */
    void start();

    /** Loads the favourites: 70002 the first load (with the loading panel), 70001 a refresh. */
    void load(int type);
}
