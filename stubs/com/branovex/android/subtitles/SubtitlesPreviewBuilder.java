// Stand-in for com.branovex.android.subtitles.SubtitlesPreviewBuilder of the vendor player SDK (not served
// by any registry): the type of PlayerSDK.SUBTITLE_PREVIEW_BUILDER, which nothing sets.
package com.branovex.android.subtitles;

public interface SubtitlesPreviewBuilder {
}
