/*
 * Logs at error level under a fixed tag; getInstance builds a new object on every call.
 */
package com.tellerel.sdk2.utils.log;

import android.util.Log;

public class LogU {

    private final String tag;

    private LogU(String tag) {
        this.tag = tag;
    }

    public static LogU getInstance(String tag) { return new LogU(tag); }

    public void e(String message) {
        Log.e(tag, message);
    }
}
