/*
 * Stands in for the data-transport library's HTTP backend: the encoder and read timeout that
 * CallbackDispatcher.sendRequest reads, and the request it sends and the response it returns.
 */
package com.google.android.datatransport.cct;

import java.net.URL;

import com.google.firebase.encoders.DataEncoder;

public class CctTransportBackend {
    public final DataEncoder encoder;
    public final int readTimeout;

    public CctTransportBackend(DataEncoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /** One upload: where it goes, the object encoded as its JSON body, and an optional API key. */
    public static final class HttpRequest {
        public final URL url;
        public final Object payload;
        public final String apiKey;

        public HttpRequest(URL url, Object payload, String apiKey) {
            this.url = url;
            this.payload = payload;
            this.apiKey = apiKey;
        }
    }

    /** The reply: HTTP status, the redirect target (or null) and how long to wait before the next request. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public HttpResponse(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
