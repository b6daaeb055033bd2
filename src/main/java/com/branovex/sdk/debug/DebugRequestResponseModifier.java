/*
 * Logs matching network requests and responses as single info lines with a type label, URI,
 * payload size and headers, then returns each object unchanged. Which numeric types are logged is
 * taken from the DebugPlugin's request and response type lists; anything not listed passes through
 * silently.
 */
package com.branovex.sdk.debug;

import com.branovex.android.network.Request;
import com.branovex.android.network.RequestModifier;
import com.branovex.android.network.Response;
import com.branovex.android.network.ResponseModifier;
import com.branovex.utils.Log;
import com.branovex.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class DebugRequestResponseModifier implements RequestModifier, ResponseModifier {

    private final DebugPlugin debugPlugin;

    public DebugRequestResponseModifier(DebugPlugin debugPlugin) {

        this.debugPlugin = debugPlugin;
    }

    @Override
    public Request onRequest(Request request) {
        if (debugPlugin.logRequestTypes.contains(request.type)) {
            StringBuilder headers = getHeaderString(request);
            // The payload shows "None" when getData() is null, otherwise its length, e.g.
            // "Payload: 512 bytes".
            Log.i(DebugPlugin.TAG, String.format("%s-Request to '%s' [Payload: %s]. Headers: %s", getRequestTypeString(request.type), request.getUri(), request.getData() == null ? "None" : request.getData().length + " bytes", headers));
        }
        // The request is returned as-is; this modifier only reads it.
        return request;
    }

    @Override
    public Response onResponse(Response response) {
        if (debugPlugin.logResponseTypes.contains(response.type)) {
            StringBuilder headers = getHeaderString(response);

            Log.i(DebugPlugin.TAG, String.format("%s-Response from '%s' [Payload: %s]. Headers: %s", getResponseTypeString(response.type), response.uri, response.getData() == null ? "None" : response.getData().length + " bytes", headers));
        }
        return response;
    }

    /**
     * Headers become key=value pairs separated by ", ", e.g. "A=1, B=2". An empty map yields
     * "None".
     */
    private StringBuilder getHeaderString(Request request) {
        StringBuilder sb = new StringBuilder();
        if (request.headers.size() == 0) {
            sb.append("None");
        } else {
            int i = 0;
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                // The counter only decides whether a separator comes before the entry.
                if (i++ > 0) {
                    sb.append(", ");
                }
                sb.append(header.getKey()).append("=").append(header.getValue());
            }
        }
        return sb;
    }

    private StringBuilder getHeaderString(Response response) {
        StringBuilder sb = new StringBuilder();
        if (response.headers.size() == 0) {
            sb.append("None");
        } else {
            int i = 0;
            for (Map.Entry<String, List<String>> entry : response.headers.entrySet()) {
                if (i++ > 0) {
                    sb.append(", ");
                }
                List<String> value = entry.getValue();
                // A header may hold several values, which are joined with "," inside its pair,
                // giving for example "A=x,y, B=z".
                sb.append(entry.getKey()).append("=").append(StringUtils.join(value, ","));
            }
        }
        return sb;
    }

    /**
     * Only 3, 4, 0 and 1 get their own labels; any other value, including 2, is printed as
     * "Other".
     */
    private String getRequestTypeString(int type) {
        switch (type) {
            case 3:
                return "DRM-Provision";
            case 4:
                return "DRM-License";
            case 0:
                return "Manifest";
            case 1:
                return "Segment";
            default:
                return "Other";
        }
    }

    /**
     * Responses only distinguish 3 and 4; any other type is printed as "Unknown".
     */
    private String getResponseTypeString(int type) {
        switch (type) {
            case 3:
                return "DRM-Provision";
            case 4:
                return "DRM-License";
            default:
                return "Unknown";
        }
    }
}
