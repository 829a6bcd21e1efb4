/*
 * Stand-in for the SwipeToLoadLayout library (not served by any registry): a pull-to-refresh
 * container handed on to the support library's SwipeRefreshLayout. Its scrolling content is the
 * child with the id swipe_target.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /** A disabled layout ignores the pull gesture. */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
