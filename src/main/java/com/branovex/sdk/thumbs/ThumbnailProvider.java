package com.branovex.sdk.thumbs;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.branovex.android.downloader.DownloadableResource;

import java.io.File;

/**
 * A provider which can deliver thumbnails for a video timeline.
 *
 * Some examples are as follows:
 * <ul>
 *     <li>DASH Thumbnails</li>
 *     <li>HTTP Live Streaming Thumbnails (e.g. vtt, bif)</li>
 *     <li>Progressive Download Thumbnails (e.g. JPEG)</li>
 * </ul>
 * <p>
 * Each thumbnail source is different but the {@link ThumbnailProvider}'s API is generic enough to hide the differences and make it easier for the consumer.
 */
public interface ThumbnailProvider {

    /**
     * Provides thumbnails for the specified time.
     *
     * @param timeUs the time in microseconds
     * @param callback the callback which will receive the thumb
     */
    void getThumbnail(long timeUs, Callback callback);

    /**
     * Returns the downloadable resources required to retrieve all the thumbnails of this provider.
     *
     * @param id the id to use for the resource (not taking in account the resource type)
     * @param dataPath the download location where the resources are stored
     * @param keepExtra a bundle with extra user preferences
     * @return a downloadable resource
     */
    DownloadableResource[] getDownloadableResources(String id, File dataPath, Bundle keepExtra);

    /**
     * Callback for the {@link #getThumbnail(long, Callback)} method.
     */
    public interface Callback {
        /**
         * Called when a thumbnail has been loaded and decoded.
         *
         * @param timeUs the time in microseconds
         * @param thumb a {@link Bitmap} holding the thumb or null if an error occurred.
         */
        void onThumbnailLoaded(long timeUs, Bitmap thumb);
    }
}
