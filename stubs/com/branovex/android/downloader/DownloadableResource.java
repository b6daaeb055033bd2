// Stand-in for com.branovex.android.downloader.DownloadableResource of the vendor player SDK (not served by
// any registry): one file to download (source URI, type, length or -1, target path).
package com.branovex.android.downloader;

import android.net.Uri;

import java.io.File;

public class DownloadableResource {
    public Uri uri;
    public int type;
    public long length;
    public String target;

    /**
     * Where a resource is stored: under targetDirectory/assetId, keeping the URI's path when the
     * resource was referenced by a relative URL, else by its last path segment.
     */
    public static File createTarget(Uri uri, File targetDirectory, String assetId, boolean relativeUrl) {
        File assetDirectory = new File(targetDirectory, assetId);
        String path = uri.getPath();
        if (relativeUrl && path != null) {
            return new File(assetDirectory, path.startsWith("/") ? path.substring(1) : path);
        }
        String name = uri.getLastPathSegment();
        return new File(assetDirectory, name != null ? name : Integer.toHexString(uri.hashCode()));
    }
}
