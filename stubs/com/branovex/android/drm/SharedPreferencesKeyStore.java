// Stand-in for com.branovex.android.drm.SharedPreferencesKeyStore of the vendor player SDK (not served by
// any registry): keeps offline licence keys in shared preferences, Base64-encoded.
package com.branovex.android.drm;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class SharedPreferencesKeyStore implements KeyStore {
    private static final String PREFERENCES = "branovex_keystore";
    private final SharedPreferences preferences;

    public SharedPreferencesKeyStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void store(String key, byte[] data) {
        preferences.edit().putString(key, Base64.encodeToString(data, Base64.NO_WRAP)).apply();
    }

    @Override
    public byte[] get(String key) {
        String value = preferences.getString(key, null);
        return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
    }
}
