/*
 * Reads TCF consent values from SharedPreferences into a mutable RawCmpData and passes copies,
 * wrapped in CmpData, to a single listener. Starting reads everything and notifies at once, then
 * registers for preference changes; each later change to a known key patches just that field and
 * schedules a notification 100 ms later on the scheduled executor, which posts it to the
 * main-thread executor, so a burst of writes yields one callback. A clear of the preferences or a
 * removed restriction key triggers a full re-read instead. Values stored with an unexpected type
 * are logged and replaced by defaults.
 */
package com.gemius.sdk.internal.usertracking.cmp;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gemius.sdk.internal.log.SDKLog;
import com.gemius.sdk.internal.log.UserLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CmpDataProvider {
    private static final String TAG = "CmpDataProvider";

    // TCFv2 keys, to access raw values from shared preferences
    private static final String SHARED_PREF_KEY_PREFIX = "IABTCF_";
    /**
     * Publisher-restriction keys are not listed here because each carries a purpose number after
     * its prefix; they are matched separately by toPublisherRestrictionsPreference.
     */
    private static final String CMP_SDK_ID_KEY = SHARED_PREF_KEY_PREFIX + "CmpSdkID";
    private static final String TC_STRING_KEY = SHARED_PREF_KEY_PREFIX + "TCString";
    private static final String VENDOR_CONSENTS_KEY = SHARED_PREF_KEY_PREFIX + "VendorConsents";
    private static final String GDPR_APPLIES_KEY = SHARED_PREF_KEY_PREFIX + "gdprApplies";
    private static final String DISCLOSED_VENDORS_KEY = SHARED_PREF_KEY_PREFIX + "DisclosedVendors";
    private static final String PURPOSE_CONSENTS_KEY = SHARED_PREF_KEY_PREFIX + "PurposeConsents";
    private static final String PURPOSE_ONE_TREATMENT_KEY = SHARED_PREF_KEY_PREFIX + "PurposeOneTreatment";

    private static final boolean LOG_ANY_CMP_SHARED_PREF_CHANGE = false;

    public interface OnCmpDataChangedListener {
        void onCmpDataChanged(CmpData cmpData);
    }

    private final SharedPreferences preferences;
    private final ScheduledExecutorService scheduledExecutor;
    private final Executor mainThreadExecutor;
    private OnCmpDataChangedListener onCmpDataChangedListener;
    /**
     * Current values, edited in place; replaced by a full read on start, on a clear, and when a
     * restriction key is removed.
     */
    private RawCmpData rawCmpData = RawCmpData.empty();
    /**
     * The pending debounced notification, if any.
     */
    private ScheduledFuture<?> notifyFuture = null;

    public CmpDataProvider(SharedPreferences preferences, ScheduledExecutorService scheduledExecutor, Executor mainThreadExecutor) {
        this.preferences = preferences;
        this.scheduledExecutor = scheduledExecutor;
        this.mainThreadExecutor = mainThreadExecutor;
    }

    /**
     * The listener is stored before the first notification, which is made synchronously here, so
     * that notification reaches it; the preference listener is registered only after the initial
     * read.
     */
    public void startObservingCmpDataChanges(@NonNull OnCmpDataChangedListener onCmpDataChangedListener) {
        this.onCmpDataChangedListener = onCmpDataChangedListener;
        rawCmpData = readRawCmpData();
        notifyCmpDataChanged();
        preferences.registerOnSharedPreferenceChangeListener(onSharedPrefsChangedListener);
    }

    /**
     * cancel(false) lets a notification task that has already started finish, and a notification
     * already handed to the main-thread executor still runs.
     */
    public void stopObservingCmpDataChanges() {
        preferences.unregisterOnSharedPreferenceChangeListener(onSharedPrefsChangedListener);
        cancelNotifyFutureIfNeeded();
    }

    /**
     * Kept in a field because SharedPreferences does not hold a strong reference to registered
     * listeners, and unregistering needs the same instance.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener onSharedPrefsChangedListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, @Nullable String changedKey) {
            // A null key means the preferences were cleared; everything is re-read and the
            // listener is told at once rather than after the debounce delay.
            if (changedKey == null) {
                SDKLog.v(TAG, "Shared preferences cleared");
                rawCmpData = readRawCmpData();
                notifyCmpDataChanged();
                return;
            }
            if (handleSharedPreferenceChange(changedKey)) {
                scheduleNotifyCmpDataChanged();
            }
        }
    };

    @NonNull
    private RawCmpData readRawCmpData() {
        int cmpSdkId = getCmpSdkId();
        String tcString = getTcString();
        int gdprApplies = getGdprApplies();
        String vendorConsents = getVendorConsents();
        String disclosedVendors = getDisclosedVendors();
        int purposeOneTreatment = getPurposeOneTreatment();
        String purposeConsents = getPurposeConsents();
        AllPublisherRestrictions allPublisherRestrictions = getAllPublisherRestrictions();
        return new RawCmpData(
                cmpSdkId,
                tcString,
                gdprApplies,
                vendorConsents,
                disclosedVendors,
                purposeOneTreatment,
                purposeConsents,
                allPublisherRestrictions
        );
    }

    private int getCmpSdkId() {
        return getInt(CMP_SDK_ID_KEY, -1);
    }

    private String getTcString() {
        return getString(TC_STRING_KEY);
    }

    private int getGdprApplies() {
        return getInt(GDPR_APPLIES_KEY, -1);
    }

    private String getVendorConsents() {
        return getString(VENDOR_CONSENTS_KEY);
    }

    private String getDisclosedVendors() { return getString(DISCLOSED_VENDORS_KEY); }

    private int getPurposeOneTreatment() {
        return getInt(PURPOSE_ONE_TREATMENT_KEY, 0);
    }

    private String getPurposeConsents() {
        return getString(PURPOSE_CONSENTS_KEY);
    }

    @Nullable
    private String getPublisherRestrictions(String key) {
        return getString(key);
    }

    private AllPublisherRestrictions getAllPublisherRestrictions() {
        // All preferences are scanned because each restriction key holds its purpose number in its
        // name. Null values are skipped, and non-String values are logged and skipped. Suffixes
        // such as 1 and 01 parse to the same purpose, and then the entry met last in the map's
        // iteration wins.
        Map<String, ?> allPreferences = getAllSharedPreferences();
        Map<Integer, String> purposeIdsToRestrictionsTypes = new HashMap<>();
        for (Map.Entry<String, ?> entry : allPreferences.entrySet()) {
            String key = entry.getKey();
            PublisherRestrictionsPreference publisherRestrictionsPreference = toPublisherRestrictionsPreference(key);
            if (publisherRestrictionsPreference == null) {
                continue;
            }
            Object value = entry.getValue();
            if (value == null) {
                continue;
            }
            if (!(value instanceof String)) {
                UserLog.w(TAG, "Invalid value for key " + key + ", expected String but found: " + value);
                continue;
            }
            String valueStr = (String) value;
            logStringPreference(key, valueStr);
            purposeIdsToRestrictionsTypes.put(publisherRestrictionsPreference.getPurposeId(), valueStr);
        }

        return new AllPublisherRestrictions(purposeIdsToRestrictionsTypes);
    }

    @NonNull
    private Map<String, ?> getAllSharedPreferences() {
        Map<String, ?> allPrefs;
        try {
            allPrefs = preferences.getAll();
        } catch (Exception e) {
            UserLog.w(TAG, "Exception on attempt to read all shared preferences", e);
            allPrefs = Collections.emptyMap();
        }
        if (allPrefs == null) {
            return Collections.emptyMap();
        }
        return allPrefs;
    }

    /**
     * A value stored under another type makes getInt throw ClassCastException; for example an id
     * saved as a String yields the default.
     */
    private int getInt(String key, int defaultValue) {
        try {
            int value = preferences.getInt(key, defaultValue);
            SDKLog.v(TAG, key + " = " + value);
            return value;
        } catch (ClassCastException e) {
            logPrefReadingException(key, e);
            return defaultValue;
        }
    }

    private String getString(String key) {
        try {
            String value = preferences.getString(key, RawCmpData.STRING_NO_VALUE);
            logStringPreference(key, value);
            return value;
        } catch (ClassCastException e) {
            logPrefReadingException(key, e);
            return RawCmpData.STRING_NO_VALUE;
        }
    }

    private void logStringPreference(String key, @Nullable String value) {
        SDKLog.v(TAG, key + " = " + value);
    }

    private void logPrefReadingException(String key, Exception e) {
        UserLog.w(TAG, "Exception on attempt to read preference: " + key, e);
    }

    /**
     * Updates rawCmpData in place and returns true when a notification should follow; listeners
     * only ever get copies, so these edits don't alter data already delivered. Keys outside the
     * TCF set return false and are ignored.
     */
    private boolean handleSharedPreferenceChange(String changedKey) {
        switch (changedKey) {
            case CMP_SDK_ID_KEY:
                rawCmpData.setCmpSdkId(getCmpSdkId());
                return true;
            case TC_STRING_KEY:
                rawCmpData.setTcString(getTcString());
                return true;
            case VENDOR_CONSENTS_KEY:
                rawCmpData.setVendorConsents(getVendorConsents());
                return true;
            case GDPR_APPLIES_KEY:
                rawCmpData.setGdprApplies(getGdprApplies());
                return true;
            case DISCLOSED_VENDORS_KEY:
                rawCmpData.setDisclosedVendors(getDisclosedVendors());
                return true;
            case PURPOSE_CONSENTS_KEY:
                rawCmpData.setPurposeConsents(getPurposeConsents());
                return true;
            case PURPOSE_ONE_TREATMENT_KEY:
                rawCmpData.setPurposeOneTreatment(getPurposeOneTreatment());
                return true;

        }
        // A non-null value updates the purpose's restrictions. A removed value makes rawCmpData
        // be re-read in full, so the stale restriction is dropped.
        PublisherRestrictionsPreference publisherRestrictionsPreference = toPublisherRestrictionsPreference(changedKey);
        if (publisherRestrictionsPreference != null) {
            String publisherRestrictionsStr = getPublisherRestrictions(publisherRestrictionsPreference.getKey());
            if (publisherRestrictionsStr != null) {
                rawCmpData.addPublisherRestrictions(publisherRestrictionsPreference.getPurposeId(), publisherRestrictionsStr);
                return true;
            }
            rawCmpData = readRawCmpData();
            return true;
        }

        return false;
    }

    private PublisherRestrictionsPreference toPublisherRestrictionsPreference(String key) {
        if (!key.startsWith("IABTCF_PublisherRestrictions")) {
            return null;
        }
        // The prefix is 28 characters long, so the rest is the purpose number. Example:
        // "IABTCF_PublisherRestrictions3" gives purpose 3, while a suffix of "" or "x" fails to
        // parse, is logged and yields null.
        String purposeIdString = key.substring(28); // after "IABTCF_PublisherRestrictions"
        int purposeId;
        try {
            purposeId = Integer.parseInt(purposeIdString);
        } catch (NumberFormatException e) {
            UserLog.w(TAG, "Invalid TCF key: " + key + ", suffix is not an Integer: " + purposeIdString);
            return null;
        }
        return new PublisherRestrictionsPreference(purposeId);
    }

    // Notifying about CMP data change is debounced by 100 ms.
    // Each subsequent CMP data change cancels the previous future.
    private void scheduleNotifyCmpDataChanged() {
        // Example: changes at 0, 30 and 60 ms cancel the first two schedules, so one notification
        // runs about 100 ms after the last change, on the main-thread executor.
        cancelNotifyFutureIfNeeded();
        notifyFuture = scheduledExecutor.schedule(new Runnable() {
            @Override
            public void run() {
                mainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        notifyCmpDataChanged();
                    }
                });
            }
        }, 100, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancelling first keeps an immediate notification, on start or clear, from being followed by
     * a redundant delayed one. The copy keeps later in-place edits from changing the CmpData
     * already delivered.
     */
    private void notifyCmpDataChanged() {
        cancelNotifyFutureIfNeeded();
        if (onCmpDataChangedListener != null) {
            onCmpDataChangedListener.onCmpDataChanged(new CmpData(rawCmpData.copy()));
        }
    }

    private void cancelNotifyFutureIfNeeded() {
        if (notifyFuture != null) {
            notifyFuture.cancel(false);
        }
    }
}
