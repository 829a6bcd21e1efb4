/*
 * Draws one VerticalTabLayout tab as a centred TextView filling the tab, with an optional icon
 * above the text. It implements CheckableTabView's checked state by switching the background and
 * the text colour together.
 */
package com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;

/**
 * A tab of VerticalTabLayout showing its title (and icon, if any); the checked tab is white with
 * theme-coloured text, the others grey.
 */
public class TextTabView extends CheckableTabView {

    private final TextView titleView;
    /**
     * The state is stored here so that isChecked and toggle need not read the colours back.
     */
    private boolean checked;

    public TextTabView(Context context, TabModel.TabTitle title, int iconResId) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        // A null title leaves the text empty instead of failing.
        titleView.setText(title == null ? null : title.getContent());
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Every new tab starts with the unchecked look; VerticalTabLayout then checks one.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Checked gives a white background with theme-coloured text; unchecked gives the
        // background colour with normal text.
        setBackgroundResource(checked ? R.color.color_white : R.color.color_background);
        titleView.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_normal_text));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
