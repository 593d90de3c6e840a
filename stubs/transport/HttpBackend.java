/*
 * Stands in for the data-transport library's HTTP backend: the encoder and read timeout that
 * CallbackDispatcher.sendRequest reads, and the request it sends and the response it returns.
 */
package transport;

import java.net.URL;

import json.JsonDataEncoder;

public class HttpBackend {
    public final JsonDataEncoder encoder;
    public final int readTimeout;

    public HttpBackend(JsonDataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: where it goes, the object encoded as its JSON body, and an optional API key. */
    public static final class Request {
        public final URL url;
        public final Object payload;
        public final String apiKey;

        public Request(URL url, Object payload, String apiKey) {
            this.url = url;
            this.payload = payload;
            this.apiKey = apiKey;
        }
    }

    /** The reply: HTTP status, the redirect target (or null) and how long to wait before the next request. */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
