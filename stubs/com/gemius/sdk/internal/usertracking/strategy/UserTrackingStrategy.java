// Stand-in for com.gemius.sdk.internal.usertracking.strategy.UserTrackingStrategy of the vendor
// audience-measurement SDK (not served by any registry): whether user tracking, and which cookies, are
// allowed.
package com.gemius.sdk.internal.usertracking.strategy;

public interface UserTrackingStrategy {
    boolean isUserTrackingAllowed();

    UserTrackingState getUserTrackingState();

    boolean isCookieAllowed(String cookieName);
}
