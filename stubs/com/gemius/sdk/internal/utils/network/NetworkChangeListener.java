// Stand-in for com.gemius.sdk.internal.utils.network.NetworkChangeListener of the vendor
// audience-measurement SDK (not served by any registry).
package com.gemius.sdk.internal.utils.network;

public interface NetworkChangeListener {
    void onNetworkAvailabilityChanged(boolean networkAvailable);
}
