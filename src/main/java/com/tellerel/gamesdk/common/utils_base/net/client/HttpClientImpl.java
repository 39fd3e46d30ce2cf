/*
 * Sends each GET or POST on a new thread of its own. The parameters are form-encoded and put into
 * the URL or written as the body, and the status code decides between onSuccess with the body and
 * onFailure with the code and message. The timeout comes from the per-request options unless they
 * leave it at 0, in which case the defaults' value is used, so both setters must have run before a
 * request is sent. cancel() sets a flag that every worker checks before calling back, and the flag
 * is never cleared, so once cancel() runs no later request on this instance calls back either.
 */
package com.tellerel.gamesdk.common.utils_base.net.client;

import com.tellerel.gamesdk.common.utils_base.net.impl.RequestOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/** Sends and calls back on a thread of its own; after cancel() nothing is called back. */
public class HttpClientImpl implements HttpClient {

    private RequestOptions defaults;
    private RequestOptions options;
    /**
     * Only the most recently opened connection is kept, so cancel() disconnects that one, while
     * earlier requests still running are silenced by the flag alone.
     */
    private volatile HttpURLConnection connection;
    /**
     * Volatile because cancel() runs on another thread than the workers that read it.
     */
    private volatile boolean cancelled;

    @Override
    public void setDefaults(RequestOptions defaults) { this.defaults = defaults; }

    @Override
    public void setRequestOptions(RequestOptions options) { this.options = options; }

    @Override
    public void get(String url, Map<String, Object> params, ResponseCallback callback) {
        send(false, url, params, callback);
    }

    @Override
    public void post(String url, Map<String, Object> params, ResponseCallback callback) {
        send(true, url, params, callback);
    }

    @Override
    public void cancel() {
        // The flag is set before disconnecting, so a worker whose read fails from the disconnect
        // already sees it set when it reaches the check.
        cancelled = true;
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** GET puts the form-encoded params into the query, POST sends them as the body. */
    private void send(final boolean post, final String url, final Map<String, Object> params,
                      final ResponseCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when an IOException comes before any status line, which sends the error
                // text to onFailure with code -1.
                int code = -1;
                String answer;
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        // Joins the pairs with & and URL-encodes key and value in UTF-8, so {a: "1
                        // &"} gives a=1+%26; String.valueOf turns a null value into "null", and
                        // pairs follow the map's iteration order.
                        form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                    }
                    // For GET the query is appended even when it is empty, giving the url followed
                    // by a bare "?".
                    HttpURLConnection c = (HttpURLConnection) new URL(post ? url : url + "?" + form).openConnection();
                    connection = c;
                    // RequestOptions.of leaves timeout at 0, so such a request falls back to the
                    // defaults, 15000 ms for RequestOptions.defaults().
                    int timeout = options.timeout > 0 ? options.timeout : defaults.timeout;
                    // The same value bounds both connecting and each read.
                    c.setConnectTimeout(timeout);
                    c.setReadTimeout(timeout);
                    if (post) {
                        c.setDoOutput(true); // sent as POST, form-encoded
                        // The body has to be written before getResponseCode, since asking for the
                        // response sends the request.
                        OutputStream out = c.getOutputStream();
                        out.write(form.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    // Sends the request if not yet sent and blocks until the status line arrives
                    // or the timeout ends.
                    code = c.getResponseCode();
                    // A 2xx body is read whole with the pattern (?s).* and no horizon limit; any
                    // other status gives only the reason phrase, not the body.
                    answer = code / 100 == 2 ? new Scanner(c.getInputStream(), "UTF-8").findWithinHorizon("(?s).*", 0)
                            : c.getResponseMessage();
                } catch (IOException e) {
                    answer = e.toString();
                }
                // Checked only after the request has finished, so a cancel that lands mid-request
                // still suppresses its callback whatever the outcome.
                if (cancelled) {
                    return;
                }
                // Codes 200 through 299 succeed; -1 / 100 is 0, so a failed connection goes to
                // onFailure.
                if (code / 100 == 2) {
                    callback.onSuccess(answer);
                } else {
                    callback.onFailure(code, answer);
                }
            }
        }).start();
    }
}
