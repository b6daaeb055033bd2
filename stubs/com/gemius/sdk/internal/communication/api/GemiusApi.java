// Stand-in for com.gemius.sdk.internal.communication.api.GemiusApi of the vendor audience-measurement SDK
// (not served by any registry): the server call that decodes a TC string into the purposes it allows.
// Its Retrofit implementation is handed in by whoever builds the TcStringManager.
package com.gemius.sdk.internal.communication.api;

import retrofit2.Call;

public interface GemiusApi {
    Call<String> decodeTcString(String tcString);
}
