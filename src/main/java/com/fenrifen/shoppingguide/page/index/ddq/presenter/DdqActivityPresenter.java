package com.fenrifen.shoppingguide.page.index.ddq.presenter;

/**
 * The rush-buy page (the tab or the screen): loads the rounds and puts one goods list per round in
 * the pager under the rounds strip.
 */
public interface DdqActivityPresenter {

    void loadData();
}
