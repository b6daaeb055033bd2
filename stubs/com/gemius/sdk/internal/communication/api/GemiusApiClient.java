// Stand-in for com.gemius.sdk.internal.communication.api.GemiusApiClient of the vendor audience-measurement
// SDK (not served by any registry): runs GemiusApi calls and reports the result to a listener. A decoded
// TC string answer lists the allowed purpose ids; every number in the body is taken as one.
package com.gemius.sdk.internal.communication.api;

import com.gemius.sdk.usertracking.tcf.TcfPurposes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GemiusApiClient {
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private final GemiusApi api;

    public GemiusApiClient(GemiusApi api) {
        this.api = api;
    }

    public Call<String> decodeTcString(String tcString, final ResultListener<TcfPurposes> listener) {
        Call<String> call = api.decodeTcString(tcString);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onError(new IOException("TC string decoding failed: HTTP " + response.code()));
                    return;
                }
                List<Integer> ids = new ArrayList<>();
                Matcher matcher = NUMBER.matcher(response.body());
                while (matcher.find()) {
                    ids.add(Integer.parseInt(matcher.group()));
                }
                listener.onSuccess(new TcfPurposes(ids));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                listener.onError(t);
            }
        });
        return call;
    }

    public interface ResultListener<T> {
        void onSuccess(T result);

        void onError(Throwable throwable);
    }
}
