// Stand-in for com.branovex.android.drm.DrmUtils of the vendor player SDK (not served by any registry):
// a plain HTTP POST for licence requests; the stand-in supports no DRM system.
package com.branovex.android.drm;

import com.branovex.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class DrmUtils {
    private DrmUtils() {
    }

    /**
     * POSTs data to url with the headers, fills responseHeaders and returns the body. A negative
     * timeout keeps the connection's default. A 404 throws FileNotFoundException.
     */
    public static byte[] executePost(String url, byte[] data, Map<String, String> headers,
                                     Map<String, List<String>> responseHeaders, int connectionTimeoutMs,
                                     int readTimeoutMs, int acquisitionTimeoutMs) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(data != null);
            if (connectionTimeoutMs >= 0) connection.setConnectTimeout(connectionTimeoutMs);
            if (readTimeoutMs >= 0) connection.setReadTimeout(readTimeoutMs);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (data != null) {
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            InputStream in = connection.getInputStream();
            try {
                if (responseHeaders != null) {
                    for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                        if (header.getKey() != null) {
                            responseHeaders.put(header.getKey(), header.getValue());
                        }
                    }
                }
                return IOUtils.toByteArray(in);
            } finally {
                IOUtils.closeQuietly(in);
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The DRM systems the player can use: none in the stand-in. */
    public static List<Drm> getSupportedDRM() {
        return Collections.emptyList();
    }

    /** The security level of a DRM system: the stand-in has none. */
    public static String getDeviceSecurityLevel(Drm drm) {
        return "NONE";
    }
}
