// Stand-in for com.branovex.android.network.DefaultConnectivityCheck of the vendor player SDK (not served
// by any registry): online when the system reports a connected network; the host is kept for display.
package com.branovex.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DefaultConnectivityCheck implements ConnectivityCheck {
    private final Context context;
    private final String host;

    public DefaultConnectivityCheck(Context context, String host) {
        this.context = context.getApplicationContext();
        this.host = host;
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public String toString() {
        return "DefaultConnectivityCheck{host='" + host + "'}";
    }
}
