package com.branovex.android.network;

import android.net.Uri;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Data holder for all information required to create a new network response
 *
 */
public class Response {
    /** The response type of this response */
    public final @Request.RequestType int type;
    /** Data returned with this response. */
    private byte[] data;
    /**
     * The ResponseType annotation accepts only these three values. Provision and license use the
     * same numbers as in Request.
     */
    public static final int DATA_TYPE_DRM_PROVISION = 3;
    public static final int DATA_TYPE_DRM_LICENSE = 4;
    public static final int DATA_TYPE_OTHER = 2;
    public final Uri uri;
    /**
     * Map of additional response headers
     */
    public final Map<String, List<String>> headers;

    /**
     * Constructs a new response for the given URI.
     *
     * @param type    Type of this response
     * @param uri     The URI for this response.
     * @param headers Map of additional headers for this response. NULL permitted.
     * @param data    Data of this response. NULL permitted.
     */
    public Response(@ResponseType int type, Uri uri, Map<String, List<String>> headers, byte[] data) {
        // Nulls are handled as in Request: a null URI throws, null headers become an empty map,
        // and the map is copied once but the copy stays mutable.
        this.type = type;
        this.data = data;

        // Make sure the URI is not NULL
        Objects.requireNonNull(uri, "Null Uri not permitted");

        // Make sure the header Map is not null
        if (headers == null) {
            headers = new HashMap<>();
        }

        // Make a copy here to prevent changes afterwards
        this.headers = new HashMap<>(headers);

        // Set the URI
        this.uri = uri;
    }

    /**
     * Get data that was returned with this response
     *
     * @return the data
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Set the data that was returned with the response.
     * <p>
     * NOTE: This should probably only be set in advanced use cases where
     * it is required to modify the bytes that have been returned from
     * the connected license server in order to force a specific behaviour on the
     * player side.
     *
     * @param data the data
     */
    public void setData(byte[] data) {
        // Replaces the stored reference without copying, so later changes to the passed array are
        // visible through getData.
        this.data = data;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DATA_TYPE_DRM_LICENSE, DATA_TYPE_DRM_PROVISION, DATA_TYPE_OTHER})
    public @interface ResponseType {
    }
}
