// Stand-in for com.branovex.sdk.thumbs.ThumbnailLoader of the vendor player SDK's thumbnails plugin (not
// served by any registry): loads thumbnail files (images, BIF, VTT) by URI.
package com.branovex.sdk.thumbs;

import android.net.Uri;

import java.io.InputStream;

public interface ThumbnailLoader {
    boolean isStreamingSupported();

    InputStream loadStream(Uri uri) throws Exception;

    byte[] load(Uri uri) throws Exception;

    void dispose();
}
