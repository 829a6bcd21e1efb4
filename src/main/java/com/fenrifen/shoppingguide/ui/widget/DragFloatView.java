/*
 * A FrameLayout that decides in onInterceptTouchEvent whether a gesture is a drag, by comparing
 * raw screen coordinates with the ACTION_DOWN point. Once it is a drag, the view takes the rest of
 * the gesture in onTouchEvent and moves itself by translation. Both methods store lastX/lastY on
 * every event, so each move adds only the distance since the previous event. The translation is
 * clamped so the view's box stays inside its parent's width and height.
 */
package com.fenrifen.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating frame the user can drag anywhere inside its parent. A touch that moves less than the
 * touch slop stays a tap on the child under it.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    /**
     * Raw screen coordinates are used because the view moves under the finger, which would shift
     * its local getX/getY values.
     */
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            dragging = false;
        } else if (Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop) {
            dragging = true;
        }
        lastX = ev.getRawX();
        lastY = ev.getRawY();
        // Returning true takes the gesture from the child, which receives ACTION_CANCEL. The
        // events that follow come straight to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            View parent = (View) getParent();
            // The translation is kept between -getLeft() and parent width minus getRight(). For
            // example, left 100 and right 200 in a parent 1080 wide allow a translation from -100
            // to 880.
            setTranslationX(Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(),
                    getTranslationX() + ev.getRawX() - lastX)));
            setTranslationY(Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(),
                    getTranslationY() + ev.getRawY() - lastY)));
        }
        lastX = ev.getRawX();
        lastY = ev.getRawY();
        // This always returns true so that, when no child took the down event, the moves still
        // come here.
        return true;
    }
}
