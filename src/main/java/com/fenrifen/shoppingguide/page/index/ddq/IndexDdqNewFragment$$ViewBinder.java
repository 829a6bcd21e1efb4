/*
 * Generated binder that wires IndexDdqNewFragment's annotated view fields. bind looks up eight
 * views by id in the source, casts each one and stores it in the matching target field. unbind
 * sets those same eight fields back to null. The floating-button views and layouts that the
 * fragment finds itself in initRootView are never touched here.
 */
package com.fenrifen.shoppingguide.page.index.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;

/**
 * ButterKnife 生成的绑定类
 */

public class IndexDdqNewFragment$$ViewBinder<T extends IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field if the id is absent, so one
        // missing view stops binding. castView then converts the view to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
        view = finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
        target.recIndicator = finder.castView(view, R.id.recycler_indicator, "field 'recIndicator'");

        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    /**
     * The fragment reaches this through ButterKnife.unbind in onDestroyView, so it drops every
     * view that bind stored.
     */
    @Override
    public void unbind(T target) {

        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;

    }
}
