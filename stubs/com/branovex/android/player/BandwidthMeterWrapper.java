// Stand-in for the bandwidth meter wrapper of the vendor player SDK's PlayerController (not served by any
// registry): the transfer listener of the controller's data sources; it measures each transfer and,
// when asked, logs every finished transfer.
package com.branovex.android.player;

import com.branovex.utils.Log;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

public class BandwidthMeterWrapper implements TransferListener {
    private static final String TAG = "BandwidthMeter";
    private boolean logTransferInfo;
    private long transferStartMs;
    private long bytesTransferred;

    public void logTransferInfo(boolean log) {
        this.logTransferInfo = log;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        transferStartMs = System.currentTimeMillis();
        bytesTransferred = 0;
    }

    @Override
    public synchronized void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytes) {
        bytesTransferred += bytes;
    }

    @Override
    public synchronized void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        long elapsedMs = Math.max(1, System.currentTimeMillis() - transferStartMs);
        if (logTransferInfo) {
            Log.d(TAG, "Transfer " + dataSpec.uri + ": " + bytesTransferred + " bytes in " + elapsedMs + "ms");
        }
    }
}
