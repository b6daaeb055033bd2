// Stand-in for com.gemius.sdk.internal.usertracking.OnUserTrackingStateChangedListener of the vendor
// audience-measurement SDK (not served by any registry).
package com.gemius.sdk.internal.usertracking;

import com.gemius.sdk.internal.usertracking.strategy.UserTrackingStrategySet;

public interface OnUserTrackingStateChangedListener {
    void onUserTrackingStateChanged(UserTrackingStrategySet strategySet);
}
