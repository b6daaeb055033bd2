/*
 * Performs PlayReady license traffic for ExoPlayer through DRMtoday: provisioning posts the device
 * request to its default URL, while key requests post to a license URI built from the current
 * configuration plus a fixed path and configuration-derived headers. In both paths the request
 * goes through every request modifier in list order, is sent with DrmUtils.executePost using the
 * stored timeouts, and the reply goes through every response modifier before its bytes are
 * returned. onDrmConfigurationChanged replaces the configuration that later key requests read. I/O
 * failures become DrmTodayException with a distinct code per case.
 */
package com.branovex.android.player;

import android.net.Uri;

import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.android.drm.DrmTodayUriFactory;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.network.Request;
import com.branovex.android.network.RequestModifier;
import com.branovex.android.network.Response;
import com.branovex.android.network.ResponseModifier;
import com.branovex.utils.Log;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * PlayReady specific {@link MediaDrmCallback} handler.
 */
class PlayreadyDrmTodayCallback implements MediaDrmCallback, DrmConfigurationListener {

    /**
     * Public so callers can match the message of the exception thrown when the license endpoint
     * gives FileNotFoundException.
     */
    public static final String LICENSE_NOT_FOUND = "License Key not found";
    private static final String DRMTODAY_PLAYREADY_LICENSE_BASE_PATH = "license-proxy-headerauth/drmtoday/RightsManager.asmx";
    private static final String TAG = "PR-DRMTodayCallback";

    private final List<RequestModifier> requestModifiers;
    private final List<ResponseModifier> responseModifiers;
    private final int readTimeoutMs;
    private final int connectionTimeoutMs;
    private final int acquisitionTimeoutMs;
    /**
     * Not final because onDrmConfigurationChanged swaps it; only executeKeyRequest reads it, at
     * call time, so a change applies from the next license request.
     */
    private DrmTodayConfiguration configuration;

    public PlayreadyDrmTodayCallback(DrmTodayConfiguration configuration, List<RequestModifier> requestModifiers,
                                     List<ResponseModifier> responseModifiers) {
        // Passes -1 for all three timeouts, which reach DrmUtils.executePost unchanged.
        this(configuration, requestModifiers, responseModifiers, -1, -1, -1);
    }

    public PlayreadyDrmTodayCallback(DrmTodayConfiguration configuration, List<RequestModifier> requestModifiers,
                                     List<ResponseModifier> responseModifiers,
                                     int connectionTimeoutMs,
                                     int readTimeoutMs,
                                     int acquisitionTimeoutMs) {
        this.configuration = configuration;
        this.requestModifiers = requestModifiers;
        this.responseModifiers = responseModifiers;
        this.connectionTimeoutMs = connectionTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.acquisitionTimeoutMs = acquisitionTimeoutMs;
    }

    @Override
    public byte[] executeProvisionRequest(UUID uuid, ExoMediaDrm.ProvisionRequest request) {
        try {
            byte[] data = request.getData();
            String url = request.getDefaultUrl();
            // Stays null when there are no request modifiers, so provisioning sends no headers of
            // its own.
            Map<String, String> headers = null;
            if (requestModifiers != null) {
                Request modifiedRequest = new Request(3, Uri.parse(url), null, data);
                // Each modifier gets the previous modifier's result, so list order decides which
                // change wins; the final request's data, headers and URI replace the originals.
                for (RequestModifier modifier : requestModifiers) {
                    modifiedRequest = modifier.onRequest(modifiedRequest);
                }
                data = modifiedRequest.getData();
                headers = modifiedRequest.headers;
                url = modifiedRequest.getUri().toString();
            }
            // Handed to executePost and then wrapped with the reply for the response modifiers.
            HashMap<String, List<String>> responseHeaders = new HashMap<>();
            byte[] response = DrmUtils.executePost(url, data, headers, responseHeaders, connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs);
            if (responseModifiers != null) {
                Response modifiedResponse = new Response(3, Uri.parse(url), responseHeaders, response);
                for (ResponseModifier modifier : responseModifiers) {
                    modifiedResponse = modifier.onResponse(modifiedResponse);
                }
                return modifiedResponse.getData();
            }
            return response;
        } catch (IOException e) {
            // Only IOException is wrapped; runtime exceptions from modifiers propagate unchanged.
            throw new DrmTodayException("Provisioning failed", 5, e);
        }
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, ExoMediaDrm.KeyRequest request) {
        // The configuration supplies the base URI; appendEncodedPath adds the fixed path as
        // already-encoded segments, so its slashes are kept.
        Uri.Builder builder = DrmTodayUriFactory.createLicenseUri(configuration);
        builder.appendEncodedPath(DRMTODAY_PLAYREADY_LICENSE_BASE_PATH);
        Uri uri = builder.build();
        Map<String, String> headers = new HashMap<>();
        // Headers come from the configuration before modifiers run, so a modifier can see, change
        // or replace them.
        DrmTodayUriFactory.appendRequestProperties(configuration, headers);
        byte[] data = request.getData();
        if (requestModifiers != null) {
            Request modifiedRequest = new Request(4, uri, headers, data);
            for (RequestModifier modifier : requestModifiers) {
                modifiedRequest = modifier.onRequest(modifiedRequest);
            }
            data = modifiedRequest.getData();
            headers = modifiedRequest.headers;
            uri = modifiedRequest.getUri();
        }
        // Logs the URI after modifiers, which may have replaced it.
        Log.i(TAG, "Executing DRMToday request to : " + uri);
        // Only the post and response handling sit in this try. FileNotFoundException, an
        // IOException subclass, is caught first and becomes LICENSE_NOT_FOUND with no cause
        // attached; any other IOException is wrapped with its cause.
        try {
            HashMap<String, List<String>> responseHeaders = new HashMap<>();
            byte[] response = DrmUtils.executePost(uri.toString(), data, headers, responseHeaders, connectionTimeoutMs, readTimeoutMs, acquisitionTimeoutMs);
            if (responseModifiers != null) {
                Response modifiedResponse = new Response(4, uri, responseHeaders, response);
                for (ResponseModifier modifier : responseModifiers) {
                    modifiedResponse = modifier.onResponse(modifiedResponse);
                }
                return modifiedResponse.getData();
            }
            return response;
        } catch (FileNotFoundException ex) {
            //There is no license for this content or no content available for this ID
            throw new DrmTodayException(LICENSE_NOT_FOUND, 3);
        } catch (IOException e) {
            throw new DrmTodayException("Error during license acquisition", 4, e);
        }
    }

    @Override
    public void onDrmConfigurationChanged(DrmConfiguration configuration) {
        // A configuration that is not a DrmTodayConfiguration makes the cast throw
        // ClassCastException, and the previous configuration stays in place.
        this.configuration = (DrmTodayConfiguration) configuration;
    }
}
