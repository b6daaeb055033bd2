/*
 * Turns each CmpData update into a pair of tracking states, the first from the config's audience
 * purposes and the second from its other purpose set, and hands the pair to a listener. It
 * observes the preferences through an internal CmpDataProvider and keeps the latest snapshot so a
 * change of configured purposes can be re-evaluated. When a CMP SDK is present but no TC string
 * exists yet, the first such update starts a timeout and reports not yet established; if the
 * timeout fires first, the scheduled task reports not allowed. Strategy building and the timeout
 * task both lock the manager, so their state changes don't interleave.
 */
package com.gemius.sdk.internal.usertracking.cmp;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.gemius.sdk.internal.log.SDKLog;
import com.gemius.sdk.internal.usertracking.GemiusTcfConfig;
import com.gemius.sdk.internal.usertracking.OnUserTrackingStateChangedListener;
import com.gemius.sdk.internal.usertracking.PurposesConsentResult;
import com.gemius.sdk.internal.usertracking.strategy.UserTrackingState;
import com.gemius.sdk.internal.usertracking.strategy.UserTrackingStrategySet;
import com.gemius.sdk.utils.Duration;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CmpManager {
    private static final String TAG = "CmpManager";

    /**
     * BEFORE moves to WAITING when data first lacks a TC string, WAITING moves to NOT_AVAILABLE
     * when the timeout fires first, and any state moves to AVAILABLE once a TC string is seen.
     */
    private enum State {
        // initial state, also restored when waiting for TC string stops
        BEFORE_WAITING_FOR_TC_STRING,
        WAITING_FOR_TC_STRING,
        TC_STRING_NOT_AVAILABLE,
        TC_STRING_AVAILABLE
    }

    private final CmpDataProvider cmpDataProvider;
    private final GemiusTcfConfig config;
    private final ScheduledExecutorService executor;

    private boolean isObservingCmpDataChanges = false;
    private CmpData lastData;
    /**
     * Volatile because the timeout task reads it on the executor thread.
     */
    private volatile OnUserTrackingStateChangedListener listener;
    /**
     * Read once per wait in startWaitingForTcString, so a new value affects only waits started
     * afterwards.
     */
    private Duration cmpTimeout = Duration.of(10, TimeUnit.SECONDS);
    private ScheduledFuture<?> cmpTimeoutFuture;
    private volatile State state = State.BEFORE_WAITING_FOR_TC_STRING;

    public CmpManager(SharedPreferences preferences, GemiusTcfConfig config, ScheduledExecutorService executor, Executor mainThreadExecutor) {
        this.cmpDataProvider = new CmpDataProvider(preferences, executor, mainThreadExecutor);
        this.config = config;
        this.executor = executor;
    }

    /**
     * The provider notifies synchronously on start, so the first strategy set is computed and
     * delivered before this returns; the listener is stored first for that reason.
     */
    public void startObservingCmpDataChanges(@NonNull OnUserTrackingStateChangedListener listener) {
        if (isObservingCmpDataChanges) {
            return;
        }
        isObservingCmpDataChanges = true;
        this.listener = listener;
        cmpDataProvider.startObservingCmpDataChanges(new CmpDataProvider.OnCmpDataChangedListener() {
            @Override
            public void onCmpDataChanged(CmpData cmpData) {
                lastData = cmpData;
                updateStrategySet(cmpData);
            }
        });
    }

    /**
     * stopWaitingForTcString cancels any pending timeout and resets the state, so a later start
     * begins a fresh wait.
     */
    public void stopObservingCmpDataChanges() {
        if (!isObservingCmpDataChanges) {
            return;
        }
        isObservingCmpDataChanges = false;
        this.listener = null;
        cmpDataProvider.stopObservingCmpDataChanges();
        lastData = null;
        stopWaitingForTcString();
    }

    public void setCmpTimeout(@NonNull Duration cmpTimeout) {
        // The @NonNull annotation isn't enforced at run time, hence the explicit check.
        if (cmpTimeout == null) {
            throw new NullPointerException("Cannot set null CMP timeout");
        }
        SDKLog.v(TAG, "setCmpTimeout: " + cmpTimeout);
        this.cmpTimeout = cmpTimeout;
    }

    @NonNull
    public Duration getCmpTimeout() {
        return this.cmpTimeout;
    }

    /**
     * Re-evaluates the last snapshot against the config's current purposes; nothing happens before
     * the first data arrives or after stop.
     */
    public void onConfigPurposesChanged() {
        if (!isObservingCmpDataChanges) {
            return;
        }
        CmpData cmpData = lastData;
        if (cmpData != null) {
            updateStrategySet(cmpData);
        }
    }

    /**
     * Synchronized with the timeout task, so a state change and its notification can't interleave
     * with the timeout's.
     */
    private synchronized void updateStrategySet(CmpData cmpData) {
        notifyAboutNewStrategySet(buildNewStrategySet(cmpData));
    }

    private UserTrackingStrategySet buildNewStrategySet(@NonNull CmpData cmpData) {
        // Without a CMP SDK any pending wait is cancelled and the state reset, so a CMP SDK that
        // shows up later without a TC string starts a new wait.
        if (!cmpData.isCmpSdkAvailable()) {
            stopWaitingForTcString();
            SDKLog.i(TAG, "Gemius SDK is configured to use CMP but no CMP SDK found - assume consents are granted");
            return UserTrackingStrategySet.strategySet(UserTrackingState.ALLOWED, UserTrackingState.ALLOWED);
        }

        if (!cmpData.isTcStringAvailable()) {
            // The branches cover every state, so execution passes below only when a TC string is
            // present.
            State currentState = state;
            if (currentState == State.BEFORE_WAITING_FOR_TC_STRING) {
                startWaitingForTcString();
                // Finishes here so we don't clear CMP timeout
                return UserTrackingStrategySet.strategySet(UserTrackingState.NOT_YET_ESTABLISHED, UserTrackingState.NOT_YET_ESTABLISHED);
            } else if (currentState == State.WAITING_FOR_TC_STRING) {
                SDKLog.v(TAG, "Still waiting for TC string - consents are not yet established");
                return UserTrackingStrategySet.strategySet(UserTrackingState.NOT_YET_ESTABLISHED, UserTrackingState.NOT_YET_ESTABLISHED);
            } else if (currentState == State.TC_STRING_NOT_AVAILABLE) {
                SDKLog.v(TAG, "TC string still not available - consents are NOT granted");
                return UserTrackingStrategySet.strategySet(UserTrackingState.NOT_ALLOWED, UserTrackingState.NOT_ALLOWED);
            } else if (currentState == State.TC_STRING_AVAILABLE) {
                SDKLog.i(TAG, "TC string disappeared - consents are NOT granted");
                return UserTrackingStrategySet.strategySet(UserTrackingState.NOT_ALLOWED, UserTrackingState.NOT_ALLOWED);
            }
        }

        // With a TC string present, the timeout must not fire later and report not allowed.
        cancelCmpTimeoutFuture();

        state = State.TC_STRING_AVAILABLE;

        if (!cmpData.gdprApplies()) {
            SDKLog.i(TAG, "GDPR does not apply - assume consents are granted");
            return UserTrackingStrategySet.strategySet(UserTrackingState.ALLOWED, UserTrackingState.ALLOWED);
        }

        // This one vendor id is used for the consent, disclosure and purpose-restriction checks
        // below.
        int gemiusVendorId = 328;
        if (!cmpData.hasVendorConsent(gemiusVendorId)) {
            SDKLog.i(TAG, "No consent for Gemius vendor ID - consents are NOT granted");
            return UserTrackingStrategySet.strategySet(UserTrackingState.NOT_ALLOWED, UserTrackingState.NOT_ALLOWED);
        }

        if (!cmpData.isVendorDisclosed(gemiusVendorId)) {
            SDKLog.i(TAG, "Gemius vendor has not been disclosed - consents are NOT granted");
            return UserTrackingStrategySet.strategySet(UserTrackingState.NOT_ALLOWED, UserTrackingState.NOT_ALLOWED);
        }

        // Each member of the pair reflects whether all purposes of its config set are allowed; for
        // example a set {1, 3} with only {1, 2} allowed refuses that member while the other may
        // still be allowed.
        PurposesConsentResult audiencePurposesConsentResult = cmpData.hasConsentForPurposes(config.getAudiencePurposes(), gemiusVendorId);
        PurposesConsentResult adOceanPurposesConsentResult = cmpData.hasConsentForPurposes(config.getAdOceanPurposes(), gemiusVendorId);
        SDKLog.i(TAG, "Audience: " + audiencePurposesConsentResult);
        SDKLog.i(TAG, "AdOcean: " + adOceanPurposesConsentResult);
        return UserTrackingStrategySet.strategySet(
                UserTrackingState.fromBoolean(audiencePurposesConsentResult.hasConsent()),
                UserTrackingState.fromBoolean(adOceanPurposesConsentResult.hasConsent())
        );
    }

    private void startWaitingForTcString() {
        state = State.WAITING_FOR_TC_STRING;
        Duration currentCmpTimeout = cmpTimeout;
        SDKLog.d(TAG, "User has not decided on consents yet - will wait for TC string for " + currentCmpTimeout);
        cancelCmpTimeoutFuture();
        // The task re-checks the state under the lock because a TC string, a missing CMP SDK or a
        // stop may have changed it after cancel(false) came too late to stop the run.
        cmpTimeoutFuture = executor.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (CmpManager.this) {
                    if (state != State.WAITING_FOR_TC_STRING) {
                        return;
                    }
                    state = State.TC_STRING_NOT_AVAILABLE;
                    SDKLog.d(TAG, "CMP timeout expired, TC string not available - assume consents are NOT granted");
                    notifyAboutNewStrategySet(UserTrackingStrategySet.strategySet(UserTrackingState.NOT_ALLOWED, UserTrackingState.NOT_ALLOWED));
                }
            }
        }, currentCmpTimeout.getAmount(), currentCmpTimeout.getTimeUnit());

    }

    private void stopWaitingForTcString() {
        cancelCmpTimeoutFuture();
        state = State.BEFORE_WAITING_FOR_TC_STRING;
    }

    private void cancelCmpTimeoutFuture() {
        if (cmpTimeoutFuture != null) {
            cmpTimeoutFuture.cancel(false);
        }
        cmpTimeoutFuture = null;
    }

    private void notifyAboutNewStrategySet(UserTrackingStrategySet strategySet) {
        // Copied to a local so a concurrent stop nulling the field can't cause a call on null
        // between the check and the use.
        OnUserTrackingStateChangedListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onUserTrackingStateChanged(strategySet);
        }
    }
}
