/*
 * Abstract FrameLayout base for tab views; subclasses must supply the Checkable methods isChecked,
 * setChecked and toggle.
 */
package com.fenrifen.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class CheckableTabView extends FrameLayout implements Checkable {

    public CheckableTabView(Context context) {
        super(context);
    }
}
