// Stand-in for com.branovex.android.network.ConnectivityCheck of the vendor player SDK (not served by any
// registry): tells whether the device is online.
package com.branovex.android.network;

public interface ConnectivityCheck {
    boolean isConnected();
}
