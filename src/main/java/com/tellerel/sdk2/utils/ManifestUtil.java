/*
 * Reads the app's manifest meta-data values AUTHOR and COID as strings, giving null when a key is
 * absent or the lookup throws, as it does when the app has no meta-data at all.
 */
package com.tellerel.sdk2.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ManifestUtil {

    public static String getAuthor(Context context) { return getMetaData(context, "AUTHOR"); }

    public static String getChannel(Context context) { return getMetaData(context, "COID"); }

    private static String getMetaData(Context context, String name) {
        try {
            Object value = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name);
            // Values that are not strings, such as numbers, come back through toString.
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
