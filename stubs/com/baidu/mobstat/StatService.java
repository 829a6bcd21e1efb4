/*
 * Stand-in for Baidu's mobile analytics SDK (an outside analytics service, not rebuilt): it only
 * records the page starts and ends it is told of, in memory.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatService {

    /** Recorded calls, oldest first, as "start:page" or "end:page". */
    public static final List<String> RECORDED = new ArrayList<>();

    public static void onPageStart(Context context, String pageName) {
        RECORDED.add("start:" + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        RECORDED.add("end:" + pageName);
    }
}
