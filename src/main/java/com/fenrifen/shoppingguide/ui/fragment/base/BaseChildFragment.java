package com.fenrifen.shoppingguide.ui.fragment.base;

import android.support.v4.app.Fragment;

/**
 * Base of IndexActivity's tabs, which are shown and hidden rather than paged: a tab is visible
 * while it is resumed and not hidden, and so are the pages inside it.
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(isShownToUser());
        // The pages in the tab's pager are shown and hidden with it.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).changeVisibility(((BaseFragment) child).isShownToUser());
            }
        }
    }
}
