package com.tellerel.gamesdk.common.utils_base.net.impl;

import java.util.Map;

/** A request's connect and read timeout in milliseconds (0: not set). */
public class RequestOptions {

    public final int timeout;

    private RequestOptions(int timeout) {
        this.timeout = timeout;
    }

    public static RequestOptions defaults() { return new RequestOptions(15000); }

    /** The request's own options: it sets no timeouts of its own. */
    public static RequestOptions of(String method, String url, Map<String, Object> params) {
        return new RequestOptions(0);
    }
}
