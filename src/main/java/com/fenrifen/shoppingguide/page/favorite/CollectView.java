/*
 * Gives CollectPresenterImpl the host activity and the favourites tab's widgets: loading, error,
 * not-signed-in, manage and delete panels, plus a header for all goods and one for expired goods,
 * each with a check box, a label and a count in brackets.
 */
package com.fenrifen.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites tab's host activity and widgets, for CollectPresenter. IndexCollectFragment
 * returns its bound views, which are null outside the view's lifetime.
 */
public interface CollectView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RecyclerView getRecyclerGoodsList();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    /**
     * Also contains the btn_to_login button, which the presenter finds inside this layout.
     */
    LinearLayout getNotLoginLayout();

    /**
     * Tapping it toggles manage mode; getCollectManageText holds its label.
     */
    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getCollectDeleteLayout();

    /**
     * Tapping this header picks or drops all goods; the presenter reads getCheckboxCollectAll to
     * choose which.
     */
    LinearLayout getAllBaseLayout();

    LinearLayout getAllCbxLayout();

    CheckBox getCheckboxCollectAll();

    TextView getCollectAllRemindText();

    TextView getCollectAllBracket1Text();

    TextView getCollectAllNumText();

    TextView getCollectAllBracket2Text();

    /**
     * Same role as the all-goods header, but for expired goods only.
     */
    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCbxLayout();

    CheckBox getCheckboxCollectInvalid();

    TextView getCollectInvalidRemindText();

    TextView getCollectInvalidBracket1Text();

    TextView getCollectInvalidNumText();

    TextView getCollectInvalidBracket2Text();
}
