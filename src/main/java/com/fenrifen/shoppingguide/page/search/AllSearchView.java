package com.fenrifen.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrifen.shoppingguide.ui.widget.CleanableEditText;

/**
 * The all-shop search page as its presenter sees it.
 */
public interface AllSearchView {

    Activity getHostActivity();

    CleanableEditText getEditText();

    LinearLayout getTvBacLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    /** The typed word, trimmed. */
    String getKeyword();

    /** Fills the word in and searches it; an empty word does nothing. */
    void searchKeyword(String content);
}
