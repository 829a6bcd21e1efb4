/*
 * Reuses DdqActivityPresenterImpl's loading of the rush-buy rounds for the tab. It changes only
 * createListFragment, the factory that supplies a round's page.
 */
package com.fenrifen.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;

import com.fenrifen.shoppingguide.model.RushBuyRoundBean;
import com.fenrifen.shoppingguide.page.ddq.presenter.DdqActivityPresenterImpl;
import com.fenrifen.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.fenrifen.shoppingguide.page.index.ddq.IndexDdqPageView;

/**
 * The rush-buy tab's presenter: the screen's, with the tab's own list pages.
 */
public class IndexDdqPresenterImpl extends DdqActivityPresenterImpl {

    public IndexDdqPresenterImpl(IndexDdqPageView view) {
        super(view);
    }

    @Override
    protected Fragment createListFragment(RushBuyRoundBean round) {
        // Each round gets the tab's own IndexDdqNewListFragment, built from that round.
        return IndexDdqNewListFragment.newInstance(round);
    }
}
