/*
 * Describes one HTTP request and sends it through a new HttpClientImpl. The Builder collects the
 * method, URL, params and callback, and build() copies them into an HttpRequest. execute() creates
 * the client, applies the default options and then the per-request options, and sends a GET or a
 * POST depending on the method string. cancel() acts on the client that the most recent execute()
 * created.
 */
package com.tellerel.gamesdk.common.utils_base.net;

import com.tellerel.gamesdk.common.utils_base.net.client.HttpClientImpl;
import com.tellerel.gamesdk.common.utils_base.net.client.HttpClient;
import com.tellerel.gamesdk.common.utils_base.net.client.ResponseCallback;
import com.tellerel.gamesdk.common.utils_base.net.impl.RequestOptions;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public static final String POST_METHOD = "POST";
    public static final String GET_METHOD = "GET";
    private String method;
    private String url;
    private String tag;
    private String extra;
    private Map<String, Object> params;
    private ResponseCallback callback;
    private HttpClient client;

    private HttpRequest(Builder builder) {
        this.method = builder.method;
        this.url = builder.url;
        this.tag = builder.tag;
        this.extra = builder.extra;
        this.params = builder.params;
        this.callback = builder.callback;
    }

    /**
     * A new client is created on every call, so two calls send two requests and cancel reaches
     * only the second. If the method is neither GET nor POST, including null when setMethod was
     * never called, the options are still set but no request is sent.
     */
    public void execute() {
        client = new HttpClientImpl();
        client.setDefaults(RequestOptions.defaults());
        client.setRequestOptions(RequestOptions.of(method, url, params));
        if (GET_METHOD.equals(method)) {
            client.get(url, params, callback);
        } else if (POST_METHOD.equals(method)) {
            client.post(url, params, callback);
        }
    }

    /**
     * Call this only after execute(): client is assigned there and is null before.
     */
    public void cancel() {
        client.cancel();
    }


    public static class Builder {
        private String method;
        private String url;
        private String tag;
        private String extra;
        private Map<String, Object> params;
        private ResponseCallback callback;

        public HttpRequest build() {
            return new HttpRequest(this);
        }

        // The argument is ignored: requests are always sent as POST.
        public Builder setMethod(String method) {
            this.method = POST_METHOD;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setParams(HashMap<String, Object> params) {
            // The map is stored by reference, so entries changed before execute() are the ones
            // sent.
            this.params = params;
            return this;
        }

        public Builder setCallback(ResponseCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
