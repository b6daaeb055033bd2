// Stand-in for com.gemius.sdk.internal.usertracking.strategy.UserTrackingState of the vendor
// audience-measurement SDK (not served by any registry).
package com.gemius.sdk.internal.usertracking.strategy;

public enum UserTrackingState {
    ALLOWED,
    NOT_ALLOWED,
    NOT_YET_ESTABLISHED;

    public static UserTrackingState fromBoolean(boolean allowed) {
        return allowed ? ALLOWED : NOT_ALLOWED;
    }
}
