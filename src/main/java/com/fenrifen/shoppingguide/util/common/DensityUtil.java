package com.fenrifen.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to whole pixels on this device's screen, rounded. */
    public static int dpToPx(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
