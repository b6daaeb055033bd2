// Stand-in for com.gemius.sdk.internal.usertracking.strategy.AdOceanUserTrackingStrategy of the vendor
// audience-measurement SDK (not served by any registry): the AdOcean strategy with the state it is given. The
// stand-in knows no tracking cookie names, so no cookie is withheld on its account.
package com.gemius.sdk.internal.usertracking.strategy;

import java.util.Collections;

public class AdOceanUserTrackingStrategy extends BaseUserTrackingStrategy {
    public AdOceanUserTrackingStrategy(UserTrackingState userTrackingState) {
        super(userTrackingState, Collections.<String>emptyList());
    }
}
