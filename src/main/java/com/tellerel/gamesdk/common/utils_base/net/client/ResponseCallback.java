package com.tellerel.gamesdk.common.utils_base.net.client;

/** The answer to a request: the body of a 2xx response, else the status code (-1: none) and message. */
public interface ResponseCallback {

    void onSuccess(String response);

    void onFailure(int code, String message);
}
