/*
 * Turns the latest TC string into a tracking state for each product. The string is decoded through
 * the Gemius API, the allowed purposes that come back are checked against the audience and AdOcean
 * purposes from the config, and the resulting UserTrackingStrategySet is pushed to the listener
 * given to start. Data set before start is only stored and is processed once start runs.
 * Network-available and app-foreground events retry any decode that has not yet produced purposes.
 * The network callback is moved to the main-thread executor before it touches the shared state.
 */
package com.gemius.sdk.internal.usertracking.tcstring;

import com.gemius.sdk.internal.communication.api.GemiusApi;
import com.gemius.sdk.internal.communication.api.GemiusApiClient;
import com.gemius.sdk.internal.log.SDKLog;
import com.gemius.sdk.internal.log.UserLog;
import com.gemius.sdk.internal.usertracking.GemiusTcfConfig;
import com.gemius.sdk.internal.usertracking.OnUserTrackingStateChangedListener;
import com.gemius.sdk.internal.usertracking.PurposesConsentResult;
import com.gemius.sdk.internal.usertracking.strategy.UserTrackingState;
import com.gemius.sdk.internal.usertracking.strategy.UserTrackingStrategySet;
import com.gemius.sdk.internal.utils.network.NetworkChangeListener;
import com.gemius.sdk.internal.utils.network.NetworkInfoProvider;
import com.gemius.sdk.usertracking.tcf.TcfPurposes;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import retrofit2.Call;

public class TcStringManager {

    private static final String TAG = "TcStringManager";

    private final GemiusApiClient gemiusApiClient;
    private final GemiusTcfConfig config;
    private final NetworkInfoProvider networkInfoProvider;
    private final Executor mainThreadExecutor;
    private final AppLifecycleInfoProvider appLifecycleInfoProvider;

    private boolean isStarted = false;
    private OnUserTrackingStateChangedListener listener = null;
    /**
     * Latest data passed to setTcStringData; decode callbacks compare against it by identity to
     * detect stale results.
     */
    private TcStringData lastTcStringData = null;
    /**
     * Decoded purposes for lastTcStringData: null until a decode succeeds while started, and
     * cleared whenever new data arrives.
     */
    private TcfPurposes lastAllowedPurposes = null;
    /**
     * Non-null while a decode is outstanding, which blocks duplicate retries.
     */
    private Call<String> decodeTcStringCall = null;

    private final NetworkChangeListener networkChangeListener = new NetworkChangeListener() {
        @Override
        public void onNetworkAvailabilityChanged(boolean networkAvailable) {
            // Only a change to available triggers a retry, and it runs on the main-thread
            // executor.
            mainThreadExecutor.execute(() -> {
                if (networkAvailable) {
                    SDKLog.v(TAG, "Network is available");
                    retryTcStringDecodingIfApplicable();
                }
            });
        }
    };

    private final AppLifecycleInfoProvider.Listener appLifecycleListener = new AppLifecycleInfoProvider.Listener() {
        @Override
        public void onAppEnteredForeground() {
            SDKLog.v(TAG, "App is in foreground");
            retryTcStringDecodingIfApplicable();
        }

        @Override
        public void onAppEnteredBackground() {
            // nothing
        }
    };

    public TcStringManager(GemiusApi gemiusApi,
                           GemiusTcfConfig config,
                           NetworkInfoProvider networkInfoProvider,
                           Executor mainThreadExecutor,
                           AppLifecycleInfoProvider appLifecycleInfoProvider) {
        this.gemiusApiClient = new GemiusApiClient(gemiusApi);
        this.config = config;
        this.networkInfoProvider = networkInfoProvider;
        this.mainThreadExecutor = mainThreadExecutor;
        this.appLifecycleInfoProvider = appLifecycleInfoProvider;
    }

    public void start(OnUserTrackingStateChangedListener listenerParam) {
        // A repeated start is ignored, including its listener; stop must run before a new listener
        // can be attached.
        if (isStarted) {
            return;
        }
        isStarted = true;
        listener = listenerParam;
        networkInfoProvider.addListener(networkChangeListener);
        appLifecycleInfoProvider.addListener(appLifecycleListener);
        // Cached purposes take priority, so restarting after a successful decode needs no network
        // call; with no cached purposes and no data, the listener is told that both states are not
        // yet established.
        if (lastAllowedPurposes != null) {
            SDKLog.d(TAG, "Using last known allowed purposes: " + lastAllowedPurposes);
            updateUserTrackingState(lastAllowedPurposes);
            return;
        }
        if (lastTcStringData == null) {
            notifyAboutUserTrackingState(UserTrackingStrategySet.strategySet(UserTrackingState.NOT_YET_ESTABLISHED, UserTrackingState.NOT_YET_ESTABLISHED));
            return;
        }
        // else (lastTcStringData != null)
        handleTcStringData(lastTcStringData);
    }

    public void stop() {
        if (!isStarted) {
            return;
        }
        isStarted = false;
        listener = null;
        networkInfoProvider.removeListener(networkChangeListener);
        appLifecycleInfoProvider.removeListener(appLifecycleListener);
        // While stopped, any decode callback that still arrives sees isStarted false or a null
        // listener, so nothing is cached and no one is notified.
        cancelDecodeTcStringCallIfNeeded();
    }

    public void setTcStringData(TcStringData tcStringData) {
        UserLog.d(TAG, "Set TC String: " + tcStringData);
        lastTcStringData = tcStringData;
        // Clearing the cache forces the new data to be decoded instead of reusing purposes from
        // the previous string.
        lastAllowedPurposes = null;
        if (!isStarted) {
            SDKLog.d(TAG, "Not started, not decoding TC String now");
            return;
        }
        handleTcStringData(tcStringData);
    }

    public void retryTcStringDecodingIfApplicable() {
        // A retry needs started state, data, no cached purposes and no call in flight. Data with
        // GDPR not applying or with a null string never caches purposes, so each trigger runs
        // handleTcStringData again and re-sends the same set.
        if (!isStarted || lastTcStringData == null) {
            return;
        }
        if (lastAllowedPurposes != null) {
            return;
        }
        if (isDecodeTcStringCallInProgress()) {
            return;
        }
        SDKLog.d(TAG, "Retry TC String decoding...");
        handleTcStringData(lastTcStringData);
    }

    private boolean isDecodeTcStringCallInProgress() {
        return decodeTcStringCall != null;
    }

    private void cancelDecodeTcStringCallIfNeeded() {
        if (decodeTcStringCall != null) {
            // A cancel is issued only while the call reports not executed; the reference is
            // dropped in every case, so a new decode can start.
            if (!decodeTcStringCall.isExecuted()) {
                SDKLog.v(TAG, "Canceling previous decodeTcString call");
                decodeTcStringCall.cancel();
            }
            decodeTcStringCall = null;
        }
    }

    private void handleTcStringData(TcStringData tcStringData) {
        cancelDecodeTcStringCallIfNeeded();
        // Without GDPR, both products are allowed with no decoding; with GDPR, a null string means
        // both are refused.
        if (!tcStringData.gdprApplies()) {
            SDKLog.i(TAG, "GDPR does not apply - assume consents are granted");
            notifyAboutUserTrackingState(UserTrackingStrategySet.strategySet(UserTrackingState.ALLOWED, UserTrackingState.ALLOWED));
            return;
        }
        String tcString = tcStringData.getTcString();
        if (tcString == null) {
            SDKLog.w(TAG, "TC String is null - assume consents are NOT granted");
            notifyAboutUserTrackingState(UserTrackingStrategySet.strategySet(UserTrackingState.NOT_ALLOWED, UserTrackingState.NOT_ALLOWED));
            return;
        }
        // Listeners are first told both states are pending, so a state derived from older data
        // does not persist while the network call runs.
        notifyAboutUserTrackingState(UserTrackingStrategySet.strategySet(UserTrackingState.NOT_YET_ESTABLISHED, UserTrackingState.NOT_YET_ESTABLISHED));
        SDKLog.d(TAG, "Decoding TC String...");
        decodeTcStringCall = gemiusApiClient.decodeTcString(tcString, new GemiusApiClient.ResultListener<TcfPurposes>() {
            @Override
            public void onSuccess(TcfPurposes result) {
                // A result for data that was replaced in the meantime is discarded without
                // touching decodeTcStringCall, which by then belongs to the newer call.
                if (lastTcStringData != null && lastTcStringData != tcStringData) {
                    SDKLog.d(TAG, "TC String data has changed, ignore decoded result");
                    return;
                }
                // The call is cleared before the started check, so a result arriving after stop
                // still unblocks later retries but is not cached.
                decodeTcStringCall = null;
                if (!isStarted) {
                    SDKLog.d(TAG, "No longer started, ignore decoded result");
                    return;
                }
                lastAllowedPurposes = result;
                updateUserTrackingState(result);
            }

            @Override
            public void onError(Throwable throwable) {
                if (lastTcStringData != null && lastTcStringData != tcStringData) {
                    SDKLog.d(TAG, "TC String data has changed, ignore decoding error");
                    return;
                }
                // Failures are not cached, so a later network or foreground event retries the same
                // data.
                decodeTcStringCall = null;
                SDKLog.e(TAG, "Failed to decode TC String, assume consents are NOT granted: " + throwable);
                notifyAboutUserTrackingState(UserTrackingStrategySet.strategySet(UserTrackingState.NOT_ALLOWED, UserTrackingState.NOT_ALLOWED));
            }
        });
    }

    private void updateUserTrackingState(TcfPurposes allowedPurposes) {
        SDKLog.d(TAG, "Allowed purposes: " + allowedPurposes);
        // Each product is judged separately against the same decoded purposes. With allowed
        // {1,2,3}, audience requiring {1,3} gets consent, while AdOcean requiring {1,4} does not
        // and has {4} logged as missing.
        PurposesConsentResult audienceConsentResult = hasConsentForPurposes(allowedPurposes, config.getAudiencePurposes());
        PurposesConsentResult adOceanConsentResult = hasConsentForPurposes(allowedPurposes, config.getAdOceanPurposes());
        SDKLog.i(TAG, "Audience: " + audienceConsentResult);
        SDKLog.i(TAG, "AdOcean: " + adOceanConsentResult);
        UserTrackingState audienceUserTrackingState = UserTrackingState.fromBoolean(audienceConsentResult.hasConsent());
        UserTrackingState adOceanUserTrackingState = UserTrackingState.fromBoolean(adOceanConsentResult.hasConsent());
        notifyAboutUserTrackingState(UserTrackingStrategySet.strategySet(audienceUserTrackingState, adOceanUserTrackingState));
    }

    /**
     * Re-evaluates the cached purposes against the current config with no network call. With
     * nothing cached it does nothing, and a decode still running uses the new config when it
     * finishes, because the purposes are read from the config at that point.
     */
    public void onConfigPurposesChanged() {
        if (!isStarted) {
            return;
        }
        if (lastAllowedPurposes != null) {
            updateUserTrackingState(lastAllowedPurposes);
        }
    }

    private void notifyAboutUserTrackingState(UserTrackingStrategySet userTrackingStrategySet) {
        // The listener is null before start and after stop, and updates are dropped then.
        if (listener != null) {
            listener.onUserTrackingStateChanged(userTrackingStrategySet);
        }
    }

    private PurposesConsentResult hasConsentForPurposes(TcfPurposes allowedPurposes, TcfPurposes requiredPurposes) {
        Set<Integer> allowedPurposeIds = allowedPurposes.getPurposeIds();
        Set<Integer> requiredPurposeIds = requiredPurposes.getPurposeIds();
        // Because of containsAll, an empty required set always grants consent.
        boolean consentGiven = allowedPurposeIds.containsAll(requiredPurposeIds);
        Set<Integer> missingPurposeIds = getMissingPurposeIds(requiredPurposeIds, allowedPurposeIds);
        return new PurposesConsentResult(consentGiven, new TcfPurposes(missingPurposeIds));
    }

    private Set<Integer> getMissingPurposeIds(Set<Integer> required, Set<Integer> allowed) {
        // Works on a copy, so the decoded and configured purpose sets stay unchanged.
        Set<Integer> missing = new HashSet<>(required);
        missing.removeAll(allowed);
        return missing;
    }
}
