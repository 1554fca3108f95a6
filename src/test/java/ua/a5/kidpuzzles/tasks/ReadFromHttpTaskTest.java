/*
 * Tests ReadFromHttpTask against an in-process JDK HttpServer. The server echoes the Cookie header
 * it received, sets a session cookie when none came, and answers 404 for /missing. Each test runs
 * the task through read, which waits for a callback. The tests cover body delivery, cookies sent
 * back with WITH_COOKIES, and errors from a refused connection or an error status.
 */
package ua.a5.kidpuzzles.tasks;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ua.a5.kidpuzzles.Harness;

@RunWith(RobolectricTestRunner.class)
public class ReadFromHttpTaskTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // reset also clears ReadFromHttpTask.cookies, so a cookie from an earlier test cannot leak
        // into this one.
        Harness.reset();
        // Port 0 lets the system pick a free port; base is built from the actual port once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            // Only a request without cookies gets Set-Cookie, so seeing session=abc on the second
            // request proves the cookie was stored and sent back.
            if (cookie == null) {
                exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
            }
            // With no header, string concatenation gives the text cookie=null.
            byte[] body = ("cookie=" + cookie).getBytes(StandardCharsets.UTF_8);
            // /missing gets 404 and every other path 200, with the same body either way, so an
            // error result can only come from the status.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs the task as the app would and gives what reached the callback: the body, or "error". */
    private String read(String... params) throws InterruptedException {
        final String[] result = new String[1];
        new ReadFromHttpTask(new ReadFromHttpTask.Callback() {
            public void onSuccess(String data) {
                result[0] = data;
            }

            public void onError() {
                result[0] = "error";
            }
        }).execute(params);
        Harness.waitFor(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void bodyReachesOnSuccess() throws Exception {
        assertEquals("cookie=null", read(base));
    }

    @Test
    public void cookiesComeBackOnTheNextRequestWithCookies() throws Exception {
        // With no stored cookies, the first request sends none and receives session=abc; the
        // second request sends it back.
        assertEquals("cookie=null", read(base, ReadFromHttpTask.WITH_COOKIES));
        assertEquals("cookie=session=abc", read(base, ReadFromHttpTask.WITH_COOKIES));
    }

    @Test
    public void failedRequestOrErrorStatusCallsOnError() throws Exception {
        int port;
        // Binding port 0 and closing the socket leaves a port that is known to be free, so
        // connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        assertEquals("error", read("http://127.0.0.1:" + port + "/"));
        // This request reaches a live server but gets 404, so onError covers a bad status as well
        // as a failed connection.
        assertEquals("error", read(base + "missing"));
    }
}
