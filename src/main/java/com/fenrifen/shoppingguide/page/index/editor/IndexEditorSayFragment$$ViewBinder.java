/*
 * Connects the @Bind fields of an IndexEditorSayFragment to views found by id under the given
 * source, and clears them again. bind looks up seven ids as required views and casts each to its
 * field's type; unbind sets the same seven fields to null. The web view is not among them, as the
 * fragment finds it itself in initRootView, and unbind runs from the fragment's ButterKnife.unbind
 * call in onDestroyView.
 */
package com.fenrifen.shoppingguide.page.index.editor;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;

public class IndexEditorSayFragment$$ViewBinder<T extends IndexEditorSayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text names the field in ButterKnife's error: findRequiredView throws instead
        // of returning null when the id is absent, and castView throws when the view is not of the
        // field's type.
        target.tvWebTitle = finder.castView(finder.findRequiredView(source, R.id.index_editor_tv_title, "field 'tvWebTitle'"), R.id.index_editor_tv_title, "field 'tvWebTitle'");
        target.progressBarWeb = finder.castView(finder.findRequiredView(source, R.id.progress_webview_editor_say, "field 'progressBarWeb'"), R.id.progress_webview_editor_say, "field 'progressBarWeb'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");

        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind (T target) {
        // Clears exactly the fields bind set, so the target keeps no reference to the old views
        // and the fragment's EditorView getters return null afterwards.
        target.tvWebTitle = null;
        target.progressBarWeb = null;
        target.mSwipeToLoadLayout = null;

        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
