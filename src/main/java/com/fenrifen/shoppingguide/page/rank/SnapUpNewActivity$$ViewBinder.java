/*
 * Links the four @Bind fields of SnapUpNewActivity to views found by id, using findRequiredView so
 * a missing id fails with the quoted field name, and clears the same four fields in unbind.
 */
package com.fenrifen.shoppingguide.page.rank;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531267.R;

/**
 * 抢购页 视图绑定
 */
public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.linear_snap_up_back = finder.castView(finder.findRequiredView(source, R.id.linear_snap_up_back, "field 'linear_snap_up_back'"), R.id.linear_snap_up_back, "field 'linear_snap_up_back'");
        target.tv_snap_up_new_title = finder.castView(finder.findRequiredView(source, R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'"), R.id.tv_snap_up_new_title, "field 'tv_snap_up_new_title'");
        target.img_snap_up_new_title = finder.castView(finder.findRequiredView(source, R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'"), R.id.img_snap_up_new_title, "field 'img_snap_up_new_title'");
        // tab is only a FrameLayout; initViews inflates the custom tab strip into it and looks up
        // the CustomTabLayout inside.
        target.tab = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
    }

    @Override
    public void unbind(T target) {
        target.linear_snap_up_back = null;
        target.tv_snap_up_new_title = null;
        target.img_snap_up_new_title = null;
        target.tab = null;
    }
}
