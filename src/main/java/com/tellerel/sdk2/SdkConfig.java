/*
 * Static fields shared process-wide; initialized is a Boolean, so it starts null rather than
 * false.
 */
package com.tellerel.sdk2;

public class SdkConfig {

    public static Boolean initialized;
    public static String author;
    public static String channel;
    public static String token;
    public static boolean floatEnabled;
}
