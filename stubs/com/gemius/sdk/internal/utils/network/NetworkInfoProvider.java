// Stand-in for com.gemius.sdk.internal.utils.network.NetworkInfoProvider of the vendor
// audience-measurement SDK (not served by any registry): tells listeners when the network comes or goes.
package com.gemius.sdk.internal.utils.network;

public interface NetworkInfoProvider {
    void addListener(NetworkChangeListener listener);

    void removeListener(NetworkChangeListener listener);
}
