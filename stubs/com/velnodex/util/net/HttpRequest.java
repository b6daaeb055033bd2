// Stand-in for com.velnodex.util.net.HttpRequest of the vendor ad-analytics SDK (not served by any
// registry): a GET request for HttpConnection: URL, user agent header, redirect limit and timeouts.
package com.velnodex.util.net;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 5000;
    private static final int REQUEST_TIMEOUT_MS = 10000;

    private String url;
    private final int maxRedirects;
    private final Map<String, String> headers = new HashMap<>();

    public HttpRequest(String url, String userAgent, int maxRedirects) {
        this.url = url;
        this.maxRedirects = maxRedirects;
        if (userAgent != null) {
            headers.put("User-Agent", userAgent);
        }
    }

    public String getUrl() {
        return url;
    }

    public void seturl(String url) {
        this.url = url;
    }

    public int getConnectTimeout() {
        return CONNECT_TIMEOUT_MS;
    }

    public int getReadTimeout() {
        return READ_TIMEOUT_MS;
    }

    /** Time after which the whole request is cut off. */
    public Integer getRequestTimeout() {
        return REQUEST_TIMEOUT_MS;
    }

    public Map<String, String> getHeaderMap() {
        return headers;
    }
}
