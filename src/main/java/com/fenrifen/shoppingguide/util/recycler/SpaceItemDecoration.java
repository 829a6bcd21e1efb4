package com.fenrifen.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenrifen.shoppingguide.util.common.DensityUtil;

/**
 * Gaps between goods items, space in dp. Type {@value #TYPE_GRID} is the two-column grid: each
 * row's gap is split between its two cells. The other types (the sale lists) are single columns
 * with the gap below each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 10005;

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        this.space = DensityUtil.dpToPx(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (type == TYPE_GRID) {
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
            }
        }
    }
}
