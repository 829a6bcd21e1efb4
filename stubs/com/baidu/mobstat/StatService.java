/*
 * Stand-in for Baidu's mobile analytics SDK (an outside analytics service, not rebuilt): it takes
 * the page starts and ends it is told of and does nothing with them.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
