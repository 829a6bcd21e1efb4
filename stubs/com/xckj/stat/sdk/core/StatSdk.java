/*
 * Stand-in for the xckj statistics SDK (an outside analytics service, not rebuilt): it takes the
 * events and page starts and ends it is told of and does nothing with them.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;

public class StatSdk {

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd() {
    }
}
