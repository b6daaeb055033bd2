/*
 * Decides whether tracking is on, and whether a given cookie may be used, from a fixed tracking
 * state and a set of tracking-cookie names that subclasses supply.
 */
package com.gemius.sdk.internal.usertracking.strategy;

import java.util.Collection;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public abstract class BaseUserTrackingStrategy implements UserTrackingStrategy {

    private final Set<String> trackingCookieNames = new HashSet<>();
    private final UserTrackingState userTrackingState;

    public BaseUserTrackingStrategy(UserTrackingState userTrackingState, Collection<String> trackingCookieNames) {
        this.userTrackingState = userTrackingState;
        // Names are copied into the private set, so later changes to the caller's collection do
        // not affect decisions, and duplicates collapse.
        this.trackingCookieNames.addAll(trackingCookieNames);
    }

    @Override
    public boolean isUserTrackingAllowed() {
        return UserTrackingState.ALLOWED.equals(userTrackingState);
    }

    @Override
    public UserTrackingState getUserTrackingState() {
        return userTrackingState;
    }

    @Override
    public boolean isCookieAllowed(String cookieName) {
        // With tracking allowed every cookie passes; otherwise a null name passes and only names
        // in the tracking set are refused, so under NOT_ALLOWED a listed name returns false and
        // any other name returns true.
        if (isUserTrackingAllowed()) {
            return true;
        }
        if (cookieName == null) {
            return true;
        }
        return !trackingCookieNames.contains(cookieName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseUserTrackingStrategy that = (BaseUserTrackingStrategy) o;
        return userTrackingState == that.userTrackingState && Objects.equals(trackingCookieNames, that.trackingCookieNames);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userTrackingState, trackingCookieNames);
    }
}
