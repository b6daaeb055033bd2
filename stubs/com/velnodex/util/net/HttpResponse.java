// Stand-in for com.velnodex.util.net.HttpResponse of the vendor ad-analytics SDK (not served by any
// registry): the result HttpConnection reports: status, headers and body stream, or the failure code.
package com.velnodex.util.net;

import com.velnodex.util.Constant;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class HttpResponse {
    private final Map<String, List<String>> headers;
    private final InputStream body;
    private final int responseCode;
    private final String responseMessage;
    private final Constant.ResponseErrorCode errorCode;
    private String redirectUrl;

    public HttpResponse(Map<String, List<String>> headers, InputStream body, int responseCode, String responseMessage) {
        this.headers = headers != null ? headers : Collections.<String, List<String>>emptyMap();
        this.body = body;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.errorCode = null;
    }

    public HttpResponse(Constant.ResponseErrorCode errorCode, int responseCode, String responseMessage) {
        this.headers = Collections.emptyMap();
        this.body = null;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.errorCode = errorCode;
    }

    /** The values of a header (name compared without case), empty when absent. */
    public List<String> getHeader(String name) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (header.getKey() != null && header.getKey().equalsIgnoreCase(name)) {
                return header.getValue();
            }
        }
        return Collections.emptyList();
    }

    /** Stores the response's Set-Cookie cookies for the host. */
    public void updateCookieStore(CookieStore store, String host) {
        URI uri = URI.create("http://" + host);
        for (String header : getHeader("Set-Cookie")) {
            try {
                for (HttpCookie cookie : HttpCookie.parse(header)) {
                    store.add(uri, cookie);
                }
            } catch (IllegalArgumentException ignored) {
                // malformed cookie
            }
        }
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void close() {
        if (body != null) {
            try {
                body.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
