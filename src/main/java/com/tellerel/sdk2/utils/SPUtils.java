/*
 * Keeps one app-private SharedPreferences file opened by init; preferences is null until init has
 * run.
 */
package com.tellerel.sdk2.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("kyzh_sdk", Context.MODE_PRIVATE);
    }
}
