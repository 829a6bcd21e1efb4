/*
 * An EditText that registers itself as its own text watcher. After every change, afterTextChanged
 * sets the clear drawable as the right compound drawable when there is text and removes it when
 * the text is empty. A finger lifted within the drawable's width of the right padding edge clears
 * the text, and that setText("") passes through the same watcher, which hides the mark again.
 */
package com.fenrifen.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app531267.R;

/**
 * An edit text showing a clear mark at its right end while it holds text; tapping the mark empties it.
 */
public class CleanableEditText extends EditText implements TextWatcher {

    /**
     * Bounds are set once in the constructor because setCompoundDrawables draws a drawable at
     * whatever bounds it already has.
     */
    private final Drawable clearMark;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = getResources().getDrawable(R.drawable.ic_clear_edit);
        clearMark.setBounds(0, 0, clearMark.getIntrinsicWidth(), clearMark.getIntrinsicHeight());
        // From here on, every edit and every setText call reaches afterTextChanged, including the
        // clearing done in onTouchEvent.
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit strip is as wide as the mark and ends at the right padding. For example, width
        // 400, right padding 20 and mark width 40 give x >= 340. Only ACTION_UP is tested, so the
        // down and the moves of the same touch still go to EditText.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clearMark.getBounds().width()) {
            // The clear runs only when length() > 0, so a tap in that strip on an empty field is
            // handled by EditText as usual.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        setCompoundDrawables(null, null, s.length() > 0 ? clearMark : null, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
