/*
 * Binds the sixteen annotated view fields of IndexHomeFragment and releases them again;
 * ButterKnife pairs this class with the fragment by its "$$ViewBinder" name. bind runs once per
 * created view and looks up each view by resource id inside source. It then casts the view to the
 * field's declared type and stores it on the target. The quoted "field '...'" string names the
 * field in the error raised when a required view is missing or has the wrong type. unbind sets the
 * same sixteen fields back to null, matching the ButterKnife.unbind call in the fragment's
 * onDestroyView.
 */
package com.fenrifen.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;

public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids fails the whole
     * bind instead of leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.linearTitleSearchBac = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.linear_title_search_bac,
                                "field 'linearTitleSearchBac'"),
                        R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
        // Field names do not always follow the ids: this field comes from tv_search_keyword, and
        // dragFloatViewBase and imageFloatContent below come from the *_index_ad ids.
        target.tvTitleSearchDesc = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.tv_search_keyword, "field 'tvTitleSearchDesc'"),
                        R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
        target.linearTitleFoot = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.linear_title_foot, "field 'linearTitleFoot'"),
                        R.id.linear_title_foot, "field 'linearTitleFoot'");
        target.linearTodayDeploy = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.linear_today_deploy, "field 'linearTodayDeploy'"),
                        R.id.linear_today_deploy, "field 'linearTodayDeploy'");
        // The FrameLayout bound here is the container into which initView inflates the custom tab
        // layout.
        target.tab = finder
                .castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"),
                        R.id.tab, "field 'tab'");
        target.linearTab = finder
                .castView(finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'"), R.id.linear_tab, "field 'linearTab'");
        target.linear_tab_pick = finder
                .castView(finder.findRequiredView(source, R.id.linear_tab_pick, "field 'linear_tab_pick'"), R.id.linear_tab_pick, "field 'linear_tab_pick'");
        target.tv_tab_pick = finder.castView(finder.findRequiredView(source, R.id.tv_tab_pick, "field 'tv_tab_pick'"), R.id.tv_tab_pick, "field 'tv_tab_pick'");
        target.imageErrorReminder = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.image_error_reminder,
                                "field 'imageErrorReminder'"),
                        R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.tv_error_reminder, "field 'tvErrorReminder'"),
                        R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.btn_error_reload, "field 'btnErrorReload'"),
                        R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.linear_error_reload, "field 'linearErrorReload'"),
                        R.id.linear_error_reload, "field 'linearErrorReload'");
        // castView converts to the field's declared type, here DragFloatView, and reports the
        // given id and field text when the cast fails.
        target.dragFloatViewBase = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'"),
                        R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
        target.linearFloatClose = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.linear_float_close, "field 'linearFloatClose'"),
                        R.id.linear_float_close, "field 'linearFloatClose'");
        target.imageFloatContent = finder
                .castView(
                        finder.findRequiredView(source,
                                R.id.image_float_index_ad,
                                "field 'imageFloatContent'"),
                        R.id.image_float_index_ad, "field 'imageFloatContent'");
        // This field is declared as plain View, so the found view is assigned without a castView
        // step.
        target.viewCutLineIndicator = finder
                .findRequiredView(source, R.id.view_cut_line_indicator,
                        "field 'viewCutLineIndicator'");
    }

    /**
     * Clearing each field drops the fragment's references to the destroyed view tree; after this
     * the bound fields must not be used until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;
        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }

}
