package com.fenrifen.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrifen.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The site search page as its presenter sees it.
 */
public interface DtkSearchView {

    Activity getHostActivity();

    Intent getIntent();

    CleanableEditText getEditText();

    LinearLayout getTvBacLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    LinearLayout getHotList();

    LinearLayout getCategoryList();

    LinearLayout getHistoryList();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeLayout();

    ListView getRelativeListView();

    /** The typed word, trimmed. */
    String getKeyword();

    /** Fills the word in and searches it; an empty word does nothing. */
    void searchKeyword(String content);
}
