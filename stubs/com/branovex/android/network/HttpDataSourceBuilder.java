// Stand-in for com.branovex.android.network.HttpDataSourceBuilder of the vendor player SDK (not served by
// any registry): builds the ExoPlayer HTTP data sources the SDK loads with.
package com.branovex.android.network;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

public interface HttpDataSourceBuilder {
    HttpDataSource get(String userAgent, Map<String, String> requestProperties, TransferListener listener,
                       NetworkConfiguration configuration, int dataType);

    HttpDataSource get(String userAgent, Map<String, String> requestProperties, TransferListener listener,
                       NetworkConfiguration configuration, int dataType, SSLSocketFactory socketFactory);
}
