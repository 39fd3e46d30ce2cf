package com.tellerel.gamesdk.common.utils_base.net.impl;

import java.util.Map;

/** A request's connect and read timeouts in milliseconds (0: not set). */
public class RequestOptions {

    public final int connectTimeout;
    public final int readTimeout;

    private RequestOptions(int timeout) {
        this.connectTimeout = timeout;
        this.readTimeout = timeout;
    }

    public static RequestOptions defaults() { return new RequestOptions(15000); }

    /** The request's own options: it sets no timeouts of its own. */
    public static RequestOptions of(String method, String url, Map<String, Object> params) {
        return new RequestOptions(0);
    }
}
