/*
 * Exposes the views of a screen built around an AdvancedWebView, such as its reload controls,
 * progress bar, swipe layout and host activity; IndexEditorSayFragment implements it and hands
 * itself to IndexEditorPresenterImpl.
 */
package com.fenrifen.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface EditorView {
    Button getErrorReloadButton();

    ProgressBar getProgressBar();

    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();
}
