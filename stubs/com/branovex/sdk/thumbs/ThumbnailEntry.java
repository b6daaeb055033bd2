// Stand-in for com.branovex.sdk.thumbs.ThumbnailEntry of the vendor player SDK's thumbnails plugin (not
// served by any registry): one thumbnail: the image it is in, its start time, and its tile (x, y of a
// w x h grid), or with no gridSize its pixel rectangle (x, y, w, h).
package com.branovex.sdk.thumbs;

import android.graphics.Point;
import android.net.Uri;

class ThumbnailEntry {
    Uri imageUri;
    long timestampUs;
    int x;
    int y;
    int w;
    int h;
    Point gridSize;
    volatile boolean dataLoaded;

    boolean isDataLoaded() {
        return dataLoaded;
    }
}
