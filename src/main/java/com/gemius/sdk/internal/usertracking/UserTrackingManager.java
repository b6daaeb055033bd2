package com.gemius.sdk.internal.usertracking;

import com.gemius.sdk.internal.log.SDKLog;
import com.gemius.sdk.internal.log.UserLog;
import com.gemius.sdk.internal.usertracking.cmp.CmpManager;
import com.gemius.sdk.internal.usertracking.strategy.AdOceanUserTrackingStrategy;
import com.gemius.sdk.internal.usertracking.strategy.AudienceUserTrackingStrategy;
import com.gemius.sdk.internal.usertracking.strategy.UserTrackingState;
import com.gemius.sdk.internal.usertracking.strategy.UserTrackingStrategy;
import com.gemius.sdk.internal.usertracking.strategy.UserTrackingStrategySet;
import com.gemius.sdk.internal.usertracking.tcstring.TcStringData;
import com.gemius.sdk.internal.usertracking.tcstring.TcStringManager;
import com.gemius.sdk.usertracking.DataProcessingConsentSource;
import com.gemius.sdk.usertracking.tcf.TcfPurposes;
import com.gemius.sdk.utils.Duration;

import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Selects where consent comes from and holds the resulting strategy set under a lock. It notifies
 * listeners when the set changes and lets callers block until every strategy in it is established.
 */
public class UserTrackingManager {
    public interface OnUserTrackingStrategySetChangedListener {
        void onUserTrackingStrategySetChanged(UserTrackingStrategySet oldSet, UserTrackingStrategySet newSet);
    }

    private DataProcessingConsentSource consentSource = DataProcessingConsentSource.MANUAL_SETTINGS;
    /**
     * Field initializers run before the constructor body, so this value exists when the
     * constructor copies it into strategySet. It is allowed by default.
     */
    private UserTrackingStrategySet manualStrategySet = userTrackingAllowedStrategySet();
    private final Lock strategySetLock;
    private final Condition strategySetEstablished;
    private UserTrackingStrategySet strategySet;
    private final Set<OnUserTrackingStrategySetChangedListener> listeners;
    private final CmpManager cmpManager;
    private final TcStringManager tcStringManager;
    private final GemiusTcfConfig tcfConfig;

    private static final String TAG = "UserTrackingManager";

    public UserTrackingManager(CmpManager cmpManager, TcStringManager tcStringManager,
                               GemiusTcfConfig tcfConfig) {
        strategySetLock = new ReentrantLock();
        strategySetEstablished = strategySetLock.newCondition();
        // The initial set matches the default MANUAL_SETTINGS source. No CMP observation or TC
        // String handling runs until setConsentSource selects one of those sources.
        strategySet = manualStrategySet;
        // Copy-on-write lets listeners be added or removed while updateStrategySet iterates, and a
        // listener registered twice is held once.
        listeners = new CopyOnWriteArraySet<>();
        this.cmpManager = cmpManager;
        this.tcStringManager = tcStringManager;
        this.tcfConfig = tcfConfig;
    }

    /**
     * Sets the consent source, from where the SDK should retrieve the user's consent.
     * The consents provided through the selected source will be used to determine
     * if the data processing should be allowed.
     * <p>Default value is {@link DataProcessingConsentSource#MANUAL_SETTINGS}
     * @param source DataProcessingConsentSource value
     * @throws NullPointerException if the argument is null
     */
    public void setConsentSource(DataProcessingConsentSource source) {
        UserLog.d(TAG, "Set DataProcessingConsentSource: " + source);

        if (source == null) {
            throw new NullPointerException("DataProcessingConsentSource cannot be null");
        } else if (source == this.consentSource) {
            return;
        }

        this.consentSource = source;

        applyConsentSource(source);
    }

    /**
     * Returns the currently selected source of user's consent.
     * @return DataProcessingConsentSource value
     */
    public DataProcessingConsentSource getConsentSource() {
        return consentSource;
    }

    private void applyConsentSource(DataProcessingConsentSource source) {
        // Each branch stops the other sources before starting its own, so only one source feeds
        // updateStrategySet. For CMP and TC_STRING, strategySet keeps its previous value until
        // that manager's listener reports a set.
        switch (source) {
            case MANUAL_SETTINGS:
                stopUsingCmp();
                stopUsingTcString();
                startUsingManualUserTrackingSettings();
                break;
            case CMP:
                stopUsingTcString();
                startUsingCmp();
                break;
            case TC_STRING:
                stopUsingCmp();
                startUsingTcString();
                break;
        }
    }

    // Applied immediately only for MANUAL_SETTINGS consent source
    public void setUserTrackingEnabled(boolean allowed) {
        // The manual set is recorded whatever the source is. It takes effect later through
        // startUsingManualUserTrackingSettings when MANUAL_SETTINGS is selected again.
        manualStrategySet = allowed ? userTrackingAllowedStrategySet() : userTrackingNotAllowedStrategySet();
        if (consentSource == DataProcessingConsentSource.MANUAL_SETTINGS) {
            updateStrategySet(manualStrategySet);
        }
    }

    /**
     * Reflects only the manual setting, not the effective strategy reported by CMP or the TC
     * String.
     */
    public boolean isUserTrackingEnabled() {
        return manualStrategySet.isUserTrackingAllowed();
    }

    private void startUsingTcString() {
        SDKLog.d(TAG, "Start using TC String");
        // Results from the TC String manager go through updateStrategySet, which takes the lock.
        tcStringManager.start(new OnUserTrackingStateChangedListener() {
            @Override
            public void onUserTrackingStateChanged(UserTrackingStrategySet strategySet) {
                updateStrategySet(strategySet);
            }
        });
    }

    private void stopUsingTcString() {
        SDKLog.d(TAG, "Stop using TC String");
        tcStringManager.stop();
    }

    private void startUsingManualUserTrackingSettings() {
        SDKLog.d(TAG, "Start using manual user tracking settings");
        updateStrategySet(manualStrategySet);
    }

    private void startUsingCmp() {
        SDKLog.d(TAG, "Start using CMP");
        cmpManager.startObservingCmpDataChanges(new OnUserTrackingStateChangedListener() {
            @Override
            public void onUserTrackingStateChanged(UserTrackingStrategySet strategySet) {
                updateStrategySet(strategySet);
            }
        });
    }

    private void stopUsingCmp() {
        SDKLog.d(TAG, "Stop using CMP");
        cmpManager.stopObservingCmpDataChanges();
    }

    /**
     * Provides the TC String to the TC String manager, which uses it
     * if {@link DataProcessingConsentSource#TC_STRING} is selected as a consent source.
     * @param consentString TC String
     * @param consentScreenDismissed passed on together with the TC String
     */
    public void setTcString(final String consentString, boolean consentScreenDismissed) {
        tcStringManager.setTcStringData(new TcStringData(
                consentString, consentScreenDismissed
        ));
    }

    /**
     * Should be called whenever the SDK attempts to load an ad.
     */
    public void onAttemptToLoadAd() {
        SDKLog.v(TAG, "onAttemptToLoadAd");
        retryTcStringDecodingIfApplicable();
    }

    /**
     * Should be called whenever the SDK attempts to send audience events.
     */
    public void onAttemptToSendAudienceEvents() {
        SDKLog.v(TAG, "onAttemptToSendAudienceEvents");
        retryTcStringDecodingIfApplicable();
    }

    /**
     * A no-op unless TC_STRING is the active source.
     */
    private void retryTcStringDecodingIfApplicable() {
        if (consentSource == DataProcessingConsentSource.TC_STRING) {
            tcStringManager.retryTcStringDecodingIfApplicable();
        }
    }

    /**
     * Sets the timeout for CMP retrieval.
     *
     * @param timeout how long to wait for a response from CMP before considering the request timed out
     */
    public void setCmpTimeout(Duration timeout) {
        cmpManager.setCmpTimeout(timeout);
    }

    public Duration getCmpTimeout() {
        return cmpManager.getCmpTimeout();
    }

    /**
     * Sets the purposes required for audience events and notifies
     * the CMP and TC String managers about the change.
     * <p>
     * Default value is
     * <code>new TcfPurposes(1, 7, 8, 9, 10)</code>
     *
     * @param purposes the purposes required for audience events
     * @throws NullPointerException if the argument is null
     */
    public void setAudiencePurposes(TcfPurposes purposes) {
        // Checked here because GemiusTcfConfig stores whatever it is given.
        requireNonNull(purposes);
        tcfConfig.setAudiencePurposes(purposes);
        onConfigPurposesChanged();
    }

    /**
     * Returns the purposes required for audience events.
     *
     * @return the purposes required for audience events
     */
    public TcfPurposes getAudiencePurposes() {
        return tcfConfig.getAudiencePurposes();
    }

    /**
     * Resets the purposes required by the audience events
     * to the default values.
     * @see #setAudiencePurposes(TcfPurposes)
     */
    public void restoreDefaultAudiencePurposes() {
        tcfConfig.restoreDefaultAudiencePurposes();
        onConfigPurposesChanged();
    }

    /**
     * Sets the purposes required for AdOcean and notifies
     * the CMP and TC String managers about the change.
     * <p>
     * Default value is
     * <code>new TcfPurposes(1, 2, 3, 4, 7, 9, 10)</code>
     *
     * @param purposes the purposes required for ad ocean
     * @throws NullPointerException if the argument is null
     */
    public void setAdOceanPurposes(TcfPurposes purposes) {
        requireNonNull(purposes);
        tcfConfig.setAdOceanPurposes(purposes);
        onConfigPurposesChanged();
    }

    /**
     * Returns the purposes required for ad ocean.
     *
     * @return the purposes required for ad ocean
     */
    public TcfPurposes getAdOceanPurposes() {
        return tcfConfig.getAdOceanPurposes();
    }

    /**
     * Resets the purposes required for ad ocean to the default values.
     * @see #setAdOceanPurposes(TcfPurposes)
     */
    public void restoreDefaultAdOceanPurposes() {
        tcfConfig.restoreDefaultAdOceanPurposes();
        onConfigPurposesChanged();
    }

    /**
     * Both managers are told even when neither is the active consent source.
     */
    private void onConfigPurposesChanged() {
        cmpManager.onConfigPurposesChanged();
        tcStringManager.onConfigPurposesChanged();
    }

    private void requireNonNull(TcfPurposes purposes) {
        if (purposes == null) {
            throw new NullPointerException("Cannot set null purposes");
        }
    }

    /**
     * Order matters. The new set is stored first, then waiters are woken if it is established,
     * then listeners are notified. All of this happens under the lock, so a slow listener delays
     * getters and waiters on other threads. Because the lock is reentrant, a listener may call the
     * getters on the same thread.
     */
    private void updateStrategySet(UserTrackingStrategySet newSet) {
        strategySetLock.lock();
        try {
            UserTrackingStrategySet oldSet = strategySet;
            strategySet = newSet;
            UserTrackingState audienceUserTrackingState =
                    newSet.getAudienceUserTrackingStrategy().getUserTrackingState();
            UserTrackingState adOceanUserTrackingState =
                    newSet.getAdOceanUserTrackingStrategy().getUserTrackingState();
            UserLog.d(TAG, "User tracking: Audience: " + audienceUserTrackingState + " AdOcean: " + adOceanUserTrackingState);
            // Every waiter wakes, and each one re-checks the condition in its own loop.
            if (newSet.areAllStrategiesEstablished()) {
                strategySetEstablished.signalAll();
            }

            // A set equal to the previous one, such as re-applying the same manual setting, is
            // still logged and can still wake waiters. Listeners are not called for it.
            if (!Objects.equals(oldSet, newSet)) {
                for (OnUserTrackingStrategySetChangedListener listener : listeners) {
                    listener.onUserTrackingStrategySetChanged(oldSet, newSet);
                }
            }
        } finally {
            strategySetLock.unlock();
        }
    }

    public void addOnUserTrackingStrategySetChangedListener(OnUserTrackingStrategySetChangedListener listener) {
        listeners.add(listener);
    }

    public void removeOnUserTrackingStrategySetChangedListener(OnUserTrackingStrategySetChangedListener listener) {
        listeners.remove(listener);
    }

    public UserTrackingStrategySet waitUntilUserTrackingStrategySetIsEstablished() throws InterruptedException {
        strategySetLock.lock();
        try {
            // Looping guards against spurious wakeups and against the set being replaced by an
            // unestablished one before this thread regains the lock. There is no timeout, and an
            // interrupt is thrown to the caller.
            while (!strategySet.areAllStrategiesEstablished()) {
                strategySetEstablished.await();
            }
            return strategySet;
        } finally {
            strategySetLock.unlock();
        }
    }

    public UserTrackingStrategy getAudienceUserTrackingStrategy() {
        strategySetLock.lock();
        try {
            // Read under the lock so the caller sees the latest set written by updateStrategySet.
            return strategySet.getAudienceUserTrackingStrategy();
        } finally {
            strategySetLock.unlock();
        }
    }

    public UserTrackingStrategy getAdOceanUserTrackingStrategy() {
        strategySetLock.lock();
        try {
            return strategySet.getAdOceanUserTrackingStrategy();
        } finally {
            strategySetLock.unlock();
        }
    }

    /**
     * Netpanel has no strategy of its own and shares the audience strategy.
     */
    public UserTrackingStrategy getNetpanelUserTrackingStrategy() {
        return getAudienceUserTrackingStrategy();
    }

    private UserTrackingStrategySet userTrackingAllowedStrategySet() {
        return newStrategySet(UserTrackingState.ALLOWED);
    }

    private UserTrackingStrategySet userTrackingNotAllowedStrategySet() {
        return newStrategySet(UserTrackingState.NOT_ALLOWED);
    }

    /**
     * A new instance on every call, with both strategies in the same state. Listener firing
     * therefore depends on equals, not on identity.
     */
    private UserTrackingStrategySet newStrategySet(UserTrackingState state) {
        return new UserTrackingStrategySet(
                new AudienceUserTrackingStrategy(state),
                new AdOceanUserTrackingStrategy(state)
        );
    }
}
