/*
 * Stores and reads the signed-in user's id and name in a private SharedPreferences file. A stored
 * id is what counts as being signed in.
 */
package com.fenrifen.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user signed in on this device, kept in the app's preferences.
 */
public class LoginStateUtil {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_login", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn(Context context) {
        // A stored name without an id still reads as signed out.
        return getUserId(context) != null;
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", null);
    }

    public static String getUserName(Context context) {
        return prefs(context).getString("user_name", null);
    }

    public static void login(Context context, String userId, String userName) {
        // Both keys are written in one edit. apply writes to disk in the background, but the next
        // read in this process already sees the new values.
        prefs(context).edit().putString("user_id", userId).putString("user_name", userName).apply();
    }

    public static void logout(Context context) {
        // clear removes every key in this file, not only the two that login writes.
        prefs(context).edit().clear().apply();
    }
}
