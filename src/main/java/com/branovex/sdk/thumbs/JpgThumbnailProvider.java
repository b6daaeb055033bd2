package com.branovex.sdk.thumbs;

import android.graphics.Point;
import android.net.Uri;

import com.branovex.android.player.PlayerController;
import com.branovex.utils.Log;

import java.util.concurrent.TimeUnit;

/**
 * A {@link ThumbnailProvider} for Providers which deliver thumbnails as a list of jpg files.
 */
public class JpgThumbnailProvider extends AbstractThumbnailProvider {

    private static final String TAG = "JpgThumbnailProvider";
    private final String urlTemplate;
    /**
     * Always overwritten by the constructor chain.
     */
    private Point gridSize = new Point(1, 1);
    private long thumbnailIntervalMs = 1000;

    /**
     * Creates an instance of {@link JpgThumbnailProvider} using the specified thumbnail loader
     *
     * @param thumbnailLoader the {@link ThumbnailLoader} to use
     * @param playerController a reference to the PlayerController.
     *                         Since {@link ThumbnailProvider}s tend to change when the underlying controller changes
     *                         it makes sense to couple the lifecycle of the provider with the underlying {@link PlayerController}.
     * @param urlTemplate a template for retrieving thumbnails.
     *                Every occurrence of $index$ in the template is replaced with the index of the jpg file.
     *                This parameter is mandatory and must not be null.
     */
    public JpgThumbnailProvider(ThumbnailLoader thumbnailLoader, PlayerController playerController, String urlTemplate) {
        this(thumbnailLoader, playerController, urlTemplate, 1000L);
    }

    /**
     * Creates an instance of {@link JpgThumbnailProvider} using the specified thumbnail loader,
     * thumbnail interval and grid size.
     *
     * @param thumbnailLoader the {@link ThumbnailLoader} to use
     * @param playerController a reference to the PlayerController.
     *                         Since {@link ThumbnailProvider}s tend to change when the underlying controller changes
     *                         it makes sense to couple the lifecycle of the provider with the underlying {@link PlayerController}.
     * @param urlTemplate a template for retrieving thumbnails.
     *                Every occurrence of $index$ in the template is replaced with the index of the jpg file.
     *                This parameter is mandatory and must not be null.
     * @param thumbnailIntervalMs the interval between consecutive thumbnails
     */
    public JpgThumbnailProvider(ThumbnailLoader thumbnailLoader, PlayerController playerController, String urlTemplate, long thumbnailIntervalMs) {
        this(thumbnailLoader, playerController, urlTemplate, thumbnailIntervalMs, new Point(1, 1));
    }

    /**
     * Creates an instance of {@link JpgThumbnailProvider} using the specified thumbnail loader,
     * thumbnail grid size.
     *
     * @param thumbnailLoader the {@link ThumbnailLoader} to use
     * @param playerController a reference to the PlayerController.
     *                         Since {@link ThumbnailProvider}s tend to change when the underlying controller changes
     *                         it makes sense to couple the lifecycle of the provider with the underlying {@link PlayerController}.
     * @param urlTemplate a template for retrieving thumbnails.
     *                Every occurrence of $index$ in the template is replaced with the index (starting at 1)
     *                of the jpg file.
     *                This parameter is mandatory and must not be null.
     * @param gridSize the grid size of the thumbnails.
     * @param thumbnailIntervalMs the interval between consecutive thumbnails
     */
    public JpgThumbnailProvider(ThumbnailLoader thumbnailLoader, PlayerController playerController, String urlTemplate, long thumbnailIntervalMs, Point gridSize) {
        super(thumbnailLoader, playerController, null);
        // The Point is kept as given and is shared with every entry built in loadIndex.
        this.gridSize = gridSize;
        this.thumbnailIntervalMs = thumbnailIntervalMs;
        this.urlTemplate = urlTemplate;
    }

    @Override
    protected void loadIndex() throws Exception {
        // Blow away existing index, if any.
        index.clear();
        // The duration is in microseconds; a zero or negative value leaves the index empty.
        long durationUs = playerController.getDuration();
        if (durationUs > 0) {
            int fileCount = getFileIndex(durationUs);
            int thumbIndex = 0;
            // Files are numbered from 1, while timestamps start at 0.
            for (int i = 1; i <= fileCount; i++) {
                for (int y = 0; y < gridSize.y; y++) {
                    for (int x = 0; x < gridSize.x; x++) {
                        long thumbnailIntervalUs = thumbnailIntervalMs * 1000;
                        // The dollar signs are escaped because replaceAll takes a regular
                        // expression; the inserted digits contain no characters that are special
                        // in a replacement string. Every cell of one file shares the same URI.
                        Uri uri = Uri.parse(urlTemplate.replaceAll("\\$index\\$", Integer.toString(i)));
                        ThumbnailEntry thumbnailEntry = new ThumbnailEntry();
                        thumbnailEntry.imageUri = uri;
                        // thumbIndex keeps counting across all files, in row-major order within
                        // each grid. Example: with a 5x4 grid and 2000 ms, file 2 at x=1, y=0 is
                        // thumbnail 21, at 42,000,000 us.
                        thumbnailEntry.timestampUs = thumbnailIntervalUs * thumbIndex;
                        thumbnailEntry.x = x;
                        thumbnailEntry.y = y;
                        thumbnailEntry.w = gridSize.x;
                        thumbnailEntry.h = gridSize.y;
                        thumbnailEntry.gridSize = gridSize;
                        // Simple timestamp-based
                        index.add(thumbnailEntry);
                        thumbIndex++;
                    }
                }
            }
        } else {
            Log.w(TAG, "Unable to build thumbnail index for playback duration " + durationUs);
        }
    }

    private int getFileIndex(long durationUs) {
        // Number of jpg files, each holding gridSize.x * gridSize.y thumbnails. Example: 125 s
        // with a 5x4 grid and a 1000 ms interval gives ceil(125000 / 20000) = 7. An exact
        // multiple such as 120 s gives 6. The grid dimensions and the interval must be
        // positive, or the divisor is zero.
        int fileIndex = (int) Math.ceil((double) TimeUnit.MILLISECONDS.convert(durationUs, TimeUnit.MICROSECONDS) / (gridSize.x * gridSize.y * thumbnailIntervalMs));
        return fileIndex;
    }
}
