package com.branovex.android.network;

import android.net.Uri;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Data holder for all information required to create a new network request
 */
public class Request {
    /**
     * NetworkConfiguration uses these values to pick timeouts. SEGMENT and OTHER have no case of
     * their own there and use the segment timeouts.
     */
    public static final int DATA_TYPE_MANIFEST = 0;
    public static final int DATA_TYPE_SEGMENT = 1;
    public static final int DATA_TYPE_OTHER = 2;
    public static final int DATA_TYPE_DRM_PROVISION = 3;
    public static final int DATA_TYPE_DRM_LICENSE = 4;
    /**
     * DASH callback request
     */
    public static final int DATA_TYPE_DASH_CALLBACK = 5;

    /**
     * The type of this request. Mainly used for distinction between playlists and segments.
     */
    public final @Request.RequestType
    int type;

    /**
     * Map of additional request headers
     */
    public final Map<String, String> headers;
    /**
     * The URI for this request.
     */
    private Uri uri;
    /**
     * Data for this request. Used for DRM requests to POST data to the server.
     */
    private byte[] data;

    /**
     * Constructs a new request for the given URI. No additional headers are sent to the server.
     *
     * @param type Type of this request
     * @param uri  The URI for this request.
     */
    public Request(@RequestType int type, Uri uri) {
        this(type, uri, null);
    }

    /**
     * Constructs a new request for the given URI.
     *
     * @param type    Type of this request
     * @param uri     The URI for this request.
     * @param headers Map of additional headers for this request. NULL permitted.
     */
    public Request(@RequestType int type, Uri uri, Map<String, String> headers) {
        this(type, uri, headers, null);
    }

    /**
     * Constructs a new request for the given URI.
     *
     * @param type    Type of this request
     * @param uri     The URI for this request
     * @param headers Map of additional headers for this request. NULL permitted.
     * @param data    Data for this request. NULL permitted.
     */
    public Request(@RequestType int type, Uri uri, Map<String, String> headers, byte[] data) {
        // The type is not checked at runtime because RequestType is retained only in source. The
        // data array is stored by reference, not copied.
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

    public Uri getUri() {
        return uri;
    }

    /**
     * Unlike type and headers, the URI can be replaced after construction. Null still throws.
     */
    public void setUri(Uri uri) {
        Objects.requireNonNull(uri, "Null URI is not permitted");
        this.uri = uri;
    }

    /**
     * Get data that should be attached to this request.
     *
     * @return the data
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Set the data that should be attached to the request.
     *
     * @param data the data
     */
    public void setData(byte[] data) {
        // Null is accepted. The array is stored by reference, so later changes to it are visible
        // through getData.
        this.data = data;
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DATA_TYPE_MANIFEST, DATA_TYPE_SEGMENT, DATA_TYPE_OTHER, DATA_TYPE_DRM_PROVISION,
            DATA_TYPE_DRM_LICENSE, DATA_TYPE_DASH_CALLBACK})
    public @interface RequestType {
    }
}
