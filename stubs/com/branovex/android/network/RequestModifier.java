// Stand-in for com.branovex.android.network.RequestModifier of the vendor player SDK (not served by any
// registry): may change a request before the SDK sends it.
package com.branovex.android.network;

public interface RequestModifier {
    Request onRequest(Request request);
}
