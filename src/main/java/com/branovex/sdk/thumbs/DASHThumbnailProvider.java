/*
 * Builds a thumbnail index from DASH thumbnail tracks, where each image file is a grid of tiles.
 * For each track, it derives one tile's duration, how many files cover the period, and the first
 * segment number, shifted by the gap between the period position and the playback position. It
 * then adds one ThumbnailEntry per tile, with a running timestamp, its grid cell and the file URI.
 * The index and playerController come from AbstractThumbnailProvider.
 */
package com.branovex.sdk.thumbs;

import android.graphics.Point;
import android.net.Uri;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.utils.Log;
import com.branovex.utils.TimeUtils;

import java.util.List;

/**
 * Implements the {@link ThumbnailProvider} interface for DASH streams.
 */
class DASHThumbnailProvider extends AbstractThumbnailProvider {

    private static final String TAG = "DASHThumbnailProvider";

    private final List<ThumbnailDataTrack> thumbnailDataTracks;

    DASHThumbnailProvider(ThumbnailLoader loader, PlayerController playerController, List<ThumbnailDataTrack> thumbnailDataTracks) {
        // No source URI is passed; segment URLs come from the tracks.
        super(loader, playerController, null);
        this.thumbnailDataTracks = thumbnailDataTracks;
    }

    @Override
    protected void loadIndex() throws Exception {
        index.clear();
        long duration = playerController.getDuration();
        if (duration <= 0) {
            Log.w(TAG, "Unable to build thumbnail index for playback duration " + duration);
            return;
        }
        for (ThumbnailDataTrack thumbnailDataTrack : thumbnailDataTracks) {
            // determine the file index where to start
            long tileDurationMs = 1000L * thumbnailDataTrack.getTemplateDuration() / (thumbnailDataTrack.getGridHeight() * thumbnailDataTrack.getGridWidth());
            // Example: a 95000 ms period with 10 tiles of 1000 ms gives ceil(9.5) = 10 files.
            // An exact 100000 ms also gives 10.
            int fileCount = getFileIndex(thumbnailDataTrack, tileDurationMs);
            int startSegmentNumber = (int) thumbnailDataTrack.getStartSegmentNumber();
            // The gap between the position in the period and the playback position is converted
            // with TimeUtils.us2ms and expressed in whole tiles. That count is added to the first
            // segment number.
            int additionalSegmentNumber = (int) (TimeUtils.us2ms(playerController.getPositionInPeriod() - playerController.getPosition()) / tileDurationMs);
            startSegmentNumber = startSegmentNumber + additionalSegmentNumber;
            // Counts tiles across all files of this track, so timestamps keep running from one
            // file to the next.
            int total = 0;

            // copy the relevant files into the index
            for (int i = 0; i < fileCount; i++) {
                for (int y = 0; y < thumbnailDataTrack.getGridHeight(); y++) {
                    for (int x = 0; x < thumbnailDataTrack.getGridWidth(); x++) {
                        long periodStartUs = 1000L * thumbnailDataTrack.getPeriodStartMs();
                        // All tiles of a file share its URI; x and y pick the cell within the
                        // grid.
                        Uri uri = thumbnailDataTrack.getSegmentUrl(startSegmentNumber + i);
                        final ThumbnailEntry ptd = new ThumbnailEntry();
                        ptd.imageUri = uri;
                        // For example, a period start of 2000 ms, 1000 ms tiles and the third tile
                        // (total 2) give 2,000,000 + 2,000,000 = 4,000,000 µs.
                        ptd.timestampUs = periodStartUs + 1000 * tileDurationMs * total;
                        ptd.x = x;
                        ptd.y = y;
                        ptd.w = thumbnailDataTrack.getGridWidth();
                        ptd.h = thumbnailDataTrack.getGridHeight();
                        ptd.gridSize = new Point(thumbnailDataTrack.getGridWidth(), thumbnailDataTrack.getGridHeight());
                        index.add(ptd);
                        total++;
                    }
                }
            }
        }
    }

    private int getFileIndex(ThumbnailDataTrack thumbnailDataTrack, long tileDurationMs) {
        // The period duration is divided by one file's duration, which is tiles per file times
        // tile duration. Rounding up covers a partly filled last file.
        double x = (thumbnailDataTrack.getPeriodDurationMs() / (double) (thumbnailDataTrack.getGridWidth() * thumbnailDataTrack.getGridHeight() * tileDurationMs));
        return (int) Math.ceil(x);
    }

}
