package com.fenrifen.shoppingguide.ui.fragment.base;

/**
 * Base of IndexActivity's tabs, which are shown and hidden rather than paged: a tab is visible
 * while it is resumed and not hidden.
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(isShownToUser());
    }
}
