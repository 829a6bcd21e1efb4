/*
 * Stand-in for the xckj statistics SDK (an outside analytics service, not rebuilt): it only
 * records the events and page starts and ends it is told of, in memory.
 */
package com.xckj.stat.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatSdk {

    /** Recorded calls, oldest first, as "event:id:label", "start:page" or "end". */
    public static final List<String> RECORDED = new ArrayList<>();

    public static void onEvent(Context context, String eventId, String label) {
        RECORDED.add("event:" + eventId + ":" + label);
    }

    public static void onPageStart(String pageName) {
        RECORDED.add("start:" + pageName);
    }

    public static void onPageEnd() {
        RECORDED.add("end");
    }
}
