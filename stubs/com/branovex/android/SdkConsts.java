// Stand-in for com.branovex.android.SdkConsts of the vendor player SDK (not served by any registry): the
// "automatic" video filter defaults PlayerSDK starts with, and the legacy screen list PlayerSDK adds to
// (the vendor kept it in its own ExoPlayer build, which the public ExoPlayer lacks).
package com.branovex.android;

import android.graphics.Point;
import android.util.Pair;

import com.branovex.android.player.VideoFilterConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class SdkConsts {
    /** No size limit: the player picks from the display size. */
    public static final Point VIDEO_SIZE_FILTER_AUTO = new Point(-1, -1);

    public static final VideoFilterConfiguration VIDEO_FILTER_AUTO = new VideoFilterConfiguration(-1, -1);

    /** Manufacturer/model pairs whose screen size is read the legacy way. */
    public static final List<Pair<String, String>> LEGACY_SCREEN_DIMENSIONS = new ArrayList<>();

    private SdkConsts() {
    }
}
