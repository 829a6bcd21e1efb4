package com.fenrifen.shoppingguide.util;

import android.content.Context;

import com.xckj.stat.sdk.core.StatSdk;

/**
 * Page statistics: each page shown is reported as a "page_view" event named after the page.
 */
public class PageStatUtil {

    public static void recordPageView(Context context, String pageName) {
        StatSdk.onEvent(context, "page_view", pageName);
    }
}
