package com.fenrifen.shoppingguide.page.mrbj.presenter;

/**
 * The half-price screen: loads the half-price rounds and puts one goods page per round in the pager.
 */
public interface HalfFareActivityPresenter {

    void requestData();
}
