package com.fenrifen.shoppingguide.network;

import android.content.Context;

import com.fenrifen.shoppingguide.util.common.LoginStateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters: every value goes as text, and the signed-in user's id rides along as "uid".
 */
public class ApiParams {

    public static String toParamValue(Object value) {
        return String.valueOf(value);
    }

    public static Map<String, String> buildParams(Map<String, Object> params, Context context) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            result.put(entry.getKey(), toParamValue(entry.getValue()));
        }
        String uid = LoginStateUtil.getUserId(context);
        if (uid != null) {
            result.put("uid", uid);
        }
        return result;
    }
}
