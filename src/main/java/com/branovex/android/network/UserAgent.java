/*
 * Builds a user agent string from the SDK version followed by a parenthesised list of key/value
 * pairs: device model, API level, player library version, device ID, then every value added
 * through register. Each pair is written as key/value with spaces turned into underscores, and the
 * registry is a static map shared by all instances.
 */
package com.branovex.android.network;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.branovex.android.PlayerSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Used to generate a custom user agent.
 * <p>
 * The user agent is created by simply combining all user agent properties to the
 * user agent string.
 * <p>
 * Add a custom user agent value:
 * <p>
 * {@code
 * UserAgent.register(String key, String value);
 * }
 */
public class UserAgent {
    private final static String UNAVAILABLE = "UNAVAILABLE";
    private final static String SEPARATOR = " ";
    private final static String EQUAL = "/";
    private final static String DEVICE_ID = "Device";
    private final static String EXO_VERSION = "ExoPlayerLib";
    private final static String BRANOVEX_SDK = "branoVexAndroidSDK";
    private final static String MODEL = "Model";
    private final static String API_LEVEL = "Api";
    private final static Map<String, String> EXTRA_VALUES = new HashMap<>();

    public static boolean STRIP_NON_ASCII_CHARACTERS = true;

    /**
     * A null value removes the key instead of storing it; registering an existing key replaces its
     * value.
     */
    public static void register(String key, String value) {
        Objects.requireNonNull(key, "NULL key can not be registered");
        if (value != null) {
            EXTRA_VALUES.put(key, value);
        } else {
            if (EXTRA_VALUES.containsKey(key)) {
                EXTRA_VALUES.remove(key);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder values = new StringBuilder();
        values.append(this.model());
        values.append(this.apiVersion());
        values.append(this.exoVersion());
        values.append(this.deviceId());
        // Registered values follow the fixed entries in HashMap iteration order, which need not
        // match registration order.
        for (Map.Entry<String, String> entry : EXTRA_VALUES.entrySet()) {
            values.append(encode(entry.getKey(), entry.getValue()));
        }

        String version = versionName();
        // Every encoded pair ends with a space, so trim drops only the last one inside the
        // parentheses; the version keeps its trailing space before the opening parenthesis.
        String userAgent = version + "(" + values.toString().trim() + ")";
        if (STRIP_NON_ASCII_CHARACTERS) {
            // Removes every character outside the printable ASCII range
            userAgent = userAgent.replaceAll("[^\\x20-\\x7E]", "");
        }
        return userAgent;
    }

    /**
     * For example, key "My Key" and value "a b" give "My_Key/a_b " with a trailing space; a null
     * value throws NullPointerException from replaceAll.
     */
    private String encode(String key, String value) {
        String encoded = key.replaceAll(SEPARATOR, "_");
        encoded += EQUAL;
        encoded += value.replaceAll(SEPARATOR, "_");
        encoded += SEPARATOR;
        return encoded;
    }

    private String versionName() {
        return encode(BRANOVEX_SDK, "4.2.37");
    }

    private String exoVersion() {
        return encode(EXO_VERSION, "2.11.7");
    }

    /**
     * If the secure setting returns null, encode throws; the catch turns that, and any failure to
     * reach the context, into Device/UNAVAILABLE.
     */
    private String deviceId() {
        try {
            ContentResolver cr = PlayerSDK.getContext().getContentResolver();
            return encode(DEVICE_ID, Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID));
        } catch (Throwable ignored) {
            return encode(DEVICE_ID, UNAVAILABLE);
        }
    }

    private String model() {
        return encode(MODEL, Build.MODEL);
    }

    private String apiVersion() {
        return encode(API_LEVEL, Integer.toString(Build.VERSION.SDK_INT));
    }
}
