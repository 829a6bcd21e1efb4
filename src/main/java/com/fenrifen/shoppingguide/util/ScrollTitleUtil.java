package com.fenrifen.shoppingguide.util;

import android.content.Context;
import android.view.View;

/**
 * A title bar over a scrolling page: clear at the top, fading in over the first
 * {@value #FADE_DP}dp scrolled and out again on the way back.
 */
public class ScrollTitleUtil {

    static final int FADE_DP = 150;

    public static void updateTitle(Context context, int y, int oldY, View title) {
        float fade = FADE_DP * context.getResources().getDisplayMetrics().density;
        if (y > fade && oldY > fade) {
            return;
        }
        title.setAlpha(Math.min(1f, Math.max(0, y) / fade));
    }
}
