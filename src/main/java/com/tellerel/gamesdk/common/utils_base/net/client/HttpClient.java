/*
 * Declares a client that sends GET or POST requests built from a parameter map, takes default and
 * per-request options, reports each answer to a ResponseCallback and can be cancelled.
 */
package com.tellerel.gamesdk.common.utils_base.net.client;

import com.tellerel.gamesdk.common.utils_base.net.impl.RequestOptions;

import java.util.Map;

public interface HttpClient {

    void setDefaults(RequestOptions defaults);

    void setRequestOptions(RequestOptions options);

    void get(String url, Map<String, Object> params, ResponseCallback callback);

    void post(String url, Map<String, Object> params, ResponseCallback callback);

    void cancel();
}
