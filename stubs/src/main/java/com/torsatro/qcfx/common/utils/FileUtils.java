package com.torsatro.qcfx.common.utils;

import android.content.Context;

import org.json.JSONObject;

import java.util.Scanner;

/** Stand-in for the aggregator framework's file helper. */
public class FileUtils {

    public static JSONObject readAssetAsJson(Context context, String fileName) throws Exception {
        try (Scanner in = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
