// Stand-in for com.branovex.sdk.debug.RateLimitingHttpDataSourceBuilder of the vendor player SDK's debug
// plugin (not served by any registry): wraps the SDK's HTTP data source builder so reads are slowed to
// the limit (0 or less: no limit).
package com.branovex.sdk.debug;

import android.net.Uri;

import com.branovex.android.network.HttpDataSourceBuilder;
import com.branovex.android.network.NetworkConfiguration;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.InterruptedIOException;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

class RateLimitingHttpDataSourceBuilder implements HttpDataSourceBuilder, RateLimiter {
    private final HttpDataSourceBuilder delegate;
    private volatile long limitBps;

    RateLimitingHttpDataSourceBuilder(HttpDataSourceBuilder delegate, long initialLimitBps) {
        this.delegate = delegate;
        this.limitBps = initialLimitBps;
    }

    @Override
    public long getLimitBps() {
        return limitBps;
    }

    @Override
    public void setLimitBps(long limitBps) {
        this.limitBps = limitBps;
    }

    @Override
    public HttpDataSource get(String userAgent, Map<String, String> requestProperties, TransferListener listener,
                              NetworkConfiguration configuration, int dataType) {
        return new Limited(delegate.get(userAgent, requestProperties, listener, configuration, dataType));
    }

    @Override
    public HttpDataSource get(String userAgent, Map<String, String> requestProperties, TransferListener listener,
                              NetworkConfiguration configuration, int dataType, SSLSocketFactory socketFactory) {
        return new Limited(delegate.get(userAgent, requestProperties, listener, configuration, dataType, socketFactory));
    }

    private class Limited implements HttpDataSource {
        private final HttpDataSource source;
        private DataSpec dataSpec;
        private long openedAtMs;
        private long bytesRead;

        Limited(HttpDataSource source) {
            this.source = source;
        }

        @Override
        public long open(DataSpec dataSpec) throws HttpDataSourceException {
            this.dataSpec = dataSpec;
            openedAtMs = System.currentTimeMillis();
            bytesRead = 0;
            return source.open(dataSpec);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
            int read = source.read(buffer, offset, length);
            if (read > 0) {
                bytesRead += read;
                long limit = limitBps;
                if (limit > 0) {
                    long dueMs = bytesRead * 8000 / limit;
                    long waitMs = openedAtMs + dueMs - System.currentTimeMillis();
                    if (waitMs > 0) {
                        try {
                            Thread.sleep(waitMs);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new HttpDataSourceException(new InterruptedIOException(), dataSpec,
                                    PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSourceException.TYPE_READ);
                        }
                    }
                }
            }
            return read;
        }

        @Override
        public void close() throws HttpDataSourceException {
            source.close();
        }

        @Override
        public Uri getUri() {
            return source.getUri();
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return source.getResponseHeaders();
        }

        @Override
        public int getResponseCode() {
            return source.getResponseCode();
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            source.addTransferListener(transferListener);
        }

        @Override
        public void setRequestProperty(String name, String value) {
            source.setRequestProperty(name, value);
        }

        @Override
        public void clearRequestProperty(String name) {
            source.clearRequestProperty(name);
        }

        @Override
        public void clearAllRequestProperties() {
            source.clearAllRequestProperties();
        }
    }
}
