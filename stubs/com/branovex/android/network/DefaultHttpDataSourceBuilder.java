// Stand-in for com.branovex.android.network.DefaultHttpDataSourceBuilder of the vendor player SDK (not
// served by any registry): ExoPlayer's DefaultHttpDataSource with the configuration's timeouts for the
// data type. A given SSL socket factory is installed as the default for HttpsURLConnection.
package com.branovex.android.network;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class DefaultHttpDataSourceBuilder implements HttpDataSourceBuilder {
    @Override
    public HttpDataSource get(String userAgent, Map<String, String> requestProperties, TransferListener listener,
                              NetworkConfiguration configuration, int dataType) {
        DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(configuration.connectionTimeoutMs(dataType))
                .setReadTimeoutMs(configuration.readTimeoutMs(dataType))
                .setAllowCrossProtocolRedirects(true)
                .setTransferListener(listener);
        if (requestProperties != null) {
            factory.setDefaultRequestProperties(requestProperties);
        }
        return factory.createDataSource();
    }

    @Override
    public HttpDataSource get(String userAgent, Map<String, String> requestProperties, TransferListener listener,
                              NetworkConfiguration configuration, int dataType, SSLSocketFactory socketFactory) {
        if (socketFactory != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);
        }
        return get(userAgent, requestProperties, listener, configuration, dataType);
    }
}
