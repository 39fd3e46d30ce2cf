/*
 * Tests HttpRequest against a local JDK HttpServer that echoes what it receives, collecting every
 * callback into a queue that the test thread polls. The cases cover a successful answer, a 500
 * status, a refused connection and a cancelled slow request.
 */
package com.tellerel.gamesdk.common.utils_base.net;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.tellerel.gamesdk.common.utils_base.net.client.ResponseCallback;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Test;

public class HttpRequestTest {

    /**
     * A blocking queue carries results from the client's worker threads to the test thread.
     */
    private final BlockingQueue<String> results = new LinkedBlockingQueue<>();
    private final HttpServer server;

    /** Echoes method, content type and body; 500 on /error, late on /slow. */
    public HttpRequestTest() throws IOException {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The echo is the method, the Content-Type header and the first line of the body,
            // joined by spaces.
            byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
                    + " " + new Scanner(exchange.getRequestBody(), "UTF-8").nextLine()).getBytes("UTF-8");
            String path = exchange.getRequestURI().getPath();
            // Holding /slow for 300 ms gives cancel() time to land before the answer; other paths
            // wait 0 ns.
            LockSupport.parkNanos(path.equals("/slow") ? 300_000_000L : 0);
            exchange.sendResponseHeaders(path.equals("/error") ? 500 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private HttpRequest execute(String path) {
        HashMap<String, Object> params = new HashMap<>();
        // A space and an ampersand check the encoding: "1 &" must arrive as 1+%26.
        params.put("a", "1 &");
        HttpRequest request = new HttpRequest.Builder().setMethod(HttpRequest.GET_METHOD)
                .setUrl("http://127.0.0.1:" + server.getAddress().getPort() + path).setParams(params)
                .setCallback(new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) { results.add(response); }

                    @Override
                    public void onFailure(int code, String message) { results.add("failure " + code); }
                }).build();
        request.execute();
        return request;
    }

    private String next() throws InterruptedException {
        // Waits up to 2 seconds; null means no callback came in that time.
        return results.poll(2, TimeUnit.SECONDS);
    }

    @Test
    public void executePostsTheFormAndHandsOnTheAnswer() throws Exception {
        execute("/");
        assertEquals("POST application/x-www-form-urlencoded a=1+%26", next());
    }

    @Test
    public void errorStatusAndFailedConnectionReachFailure() throws Exception {
        execute("/error");
        assertEquals("failure 500", next());
        // With the server stopped the connection is refused, which reaches onFailure with code -1.
        server.stop(0);
        execute("/");
        assertEquals("failure -1", next());
    }

    @Test
    public void cancelledRequestCallsBackNothing() throws Exception {
        execute("/slow").cancel();
        // Null shows no callback arrived within 2 seconds, although the slow answer comes after
        // 300 ms.
        assertEquals(null, next());
    }
}
