/*
 * Links the eight @Bind fields of SnapUpListFragment to views found by id under the source view.
 * For each field, findRequiredView fails with the quoted field description if the id is not found,
 * and castView converts the view to the field's declared type. bind and unbind cover the same
 * eight fields, so a field added to the fragment needs a line in both.
 */
package com.fenrifen.shoppingguide.page.rank;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;

/**
 * 榜单Fragment 视图绑定
 */
public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs from ButterKnife.bind(this, rootView) in the fragment's onCreateView, with rootView as
     * the source, so every id below must exist in that view tree.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The list keeps the id swipe_target, which SwipeToLoadLayout looks for in its content
        // child.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.relativeEmptyBase = finder.castView(finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    /**
     * Reached through ButterKnife.unbind in the fragment's onDestroyView(). It clears exactly the
     * fields bound above, so both lists must stay in step.
     */
    @Override
    public void unbind(T target) {
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;

    }
}
