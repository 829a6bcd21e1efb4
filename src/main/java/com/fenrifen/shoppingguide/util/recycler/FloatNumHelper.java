package com.fenrifen.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * The goods lists' float button: hidden at the top of the list; once scrolled down it shows
 * "current / total" (the last item in view and the list's total) while the list moves and the
 * to-top button when it rests; tapping the button returns the list to the top.
 */
public class FloatNumHelper extends RecyclerView.OnScrollListener implements View.OnClickListener {

    private final RecyclerView list;
    private final View floatBtn, numLayout, toTop;
    private final TextView current, total;
    private int totalNum;

    private FloatNumHelper(RecyclerView list, View floatBtn, View numLayout, TextView current, TextView total, View toTop) {
        this.list = list;
        this.floatBtn = floatBtn;
        this.numLayout = numLayout;
        this.current = current;
        this.total = total;
        this.toTop = toTop;
    }

    /** Ties the float button to the list; it takes over the button's click. */
    public static FloatNumHelper attach(RecyclerView list, View floatBtn, View numLayout, TextView current, TextView total, View toTop) {
        FloatNumHelper helper = new FloatNumHelper(list, floatBtn, numLayout, current, total, toTop);
        list.clearOnScrollListeners();
        list.addOnScrollListener(helper);
        floatBtn.setOnClickListener(helper);
        helper.update(RecyclerView.SCROLL_STATE_IDLE);
        return helper;
    }

    public void setTotal(int totalNum) {
        this.totalNum = totalNum;
        total.setText(String.valueOf(totalNum));
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update(recyclerView.getScrollState());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        update(newState);
    }

    private void update(int state) {
        LinearLayoutManager manager = (LinearLayoutManager) list.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        current.setText(String.valueOf(manager.findLastVisibleItemPosition() + 1));
        total.setText(String.valueOf(totalNum));
        floatBtn.setVisibility(first > 0 ? View.VISIBLE : View.GONE);
        boolean moving = state != RecyclerView.SCROLL_STATE_IDLE;
        numLayout.setVisibility(moving ? View.VISIBLE : View.GONE);
        toTop.setVisibility(moving ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        list.scrollToPosition(0);
        floatBtn.setVisibility(View.GONE);
    }
}
