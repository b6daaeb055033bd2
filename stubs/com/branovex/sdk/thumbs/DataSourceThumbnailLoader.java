// Stand-in for com.branovex.sdk.thumbs.DataSourceThumbnailLoader of the vendor player SDK's thumbnails
// plugin (not served by any registry): loads thumbnail files through an ExoPlayer DataSource, one at a time.
package com.branovex.sdk.thumbs;

import android.net.Uri;

import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;

class DataSourceThumbnailLoader implements ThumbnailLoader {
    private final DataSource dataSource;

    DataSourceThumbnailLoader(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public boolean isStreamingSupported() {
        return true;
    }

    @Override
    public InputStream loadStream(Uri uri) throws Exception {
        DataSourceInputStream stream = new DataSourceInputStream(dataSource, new DataSpec(uri));
        stream.open();
        return stream;
    }

    @Override
    public byte[] load(Uri uri) throws Exception {
        InputStream stream = loadStream(uri);
        try {
            return IOUtils.toByteArray(stream);
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }

    @Override
    public void dispose() {
        try {
            dataSource.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
