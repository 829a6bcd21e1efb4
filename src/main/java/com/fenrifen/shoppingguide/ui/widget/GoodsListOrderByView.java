package com.fenrifen.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The order-by bar over a goods list: its children are the sorts, in the order of their codes
 * (0 default, 1 sales, 2 price); tapping one selects it and tells the listener.
 */
public class GoodsListOrderByView extends LinearLayout implements View.OnClickListener {

    public interface OnOrderChangedListener {
        void onOrderChanged(int order);
    }

    private OnOrderChangedListener listener;
    private int order;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
        getChildAt(0).setSelected(true);
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.listener = listener;
    }

    public int getOrder() {
        return order;
    }

    @Override
    public void onClick(View v) {
        getChildAt(order).setSelected(false);
        v.setSelected(true);
        order = indexOfChild(v);
        if (listener != null) {
            listener.onOrderChanged(order);
        }
    }
}
