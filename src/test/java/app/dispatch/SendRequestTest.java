/*
 * CallbackDispatcher.sendRequest against a local HTTP server: the gzip JSON body it posts and how
 * each kind of reply maps to a Response.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import com.google.firebase.encoders.DataEncoder;
import com.google.android.datatransport.cct.CctTransportBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendRequestTest {
    private HttpServer server;
    private String body;
    private String apiKey;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which send reads back through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok", exchange -> {
            // Records the decompressed body and the X-Goog-Api-Key header so tests can check what
            // was posted.
            body = new String(new GZIPInputStream(exchange.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            apiKey = exchange.getRequestHeaders().getFirst("X-Goog-Api-Key");
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(reply)) {
                // The wait time is sent as a JSON string, and the test expects it read back as the
                // number 1500.
                gzip.write("{\"nextRequestWaitMillis\":\"1500\"}".getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            reply(exchange, 200, reply.toByteArray());
        });
        server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().set("Location", "http://127.0.0.1/elsewhere");
            reply(exchange, 302, new byte[0]);
        });
        server.createContext("/missing", exchange -> reply(exchange, 404, new byte[0]));
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * HttpServer treats length -1 as no body and 0 as a chunked body, so empty replies pass -1.
     */
    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * Posts payload to path on the local server through a new dispatcher, with key-1 as the API
     * key, and returns the response as the backend's type.
     */
    private CctTransportBackend.HttpResponse send(String path, Object payload) throws IOException {
        URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
        return (CctTransportBackend.HttpResponse) new CallbackDispatcher(new CctTransportBackend(new DataEncoder(), 5000))
                .sendRequest(new CctTransportBackend.HttpRequest(url, payload, "key-1"));
    }

    @Test
    public void postsGzipJsonAndReadsWaitTime() throws IOException {
        CctTransportBackend.HttpResponse response = send("/ok", Collections.singletonMap("events", 3));

        assertEquals(200, response.code);
        assertNull(response.redirectUrl);
        assertEquals(1500L, response.nextRequestMillis);
        // The one-entry map is encoded as {"events":3}, which the handler could read only after
        // undoing the gzip.
        assertEquals("{\"events\":3}", body);
        assertEquals("key-1", apiKey);
    }

    @Test
    public void mapsRedirectsErrorsAndFailures() throws IOException {
        CctTransportBackend.HttpResponse moved = send("/moved", "x");
        assertEquals(302, moved.code);
        // A 302 reply keeps its code and takes the Location header as redirectUrl; the 404 below
        // has none.
        assertEquals(new URL("http://127.0.0.1/elsewhere"), moved.redirectUrl);

        CctTransportBackend.HttpResponse missing = send("/missing", "x");
        assertEquals(404, missing.code);
        assertNull(missing.redirectUrl);

        // NaN is not JSON, so encoding fails before anything is sent.
        assertEquals(400, send("/ok", Double.NaN).code);
        // body is still null because the /ok handler never ran.
        assertNull(body);

        // With the server stopped the connection fails, and the failure comes back as code 500
        // instead of an exception.
        server.stop(0);
        assertEquals(500, send("/ok", "x").code);
    }
}
