// Stand-in for com.branovex.android.network.ResponseModifier of the vendor player SDK (not served by any
// registry): may change a response before the SDK uses it.
package com.branovex.android.network;

public interface ResponseModifier {
    Response onResponse(Response response);
}
