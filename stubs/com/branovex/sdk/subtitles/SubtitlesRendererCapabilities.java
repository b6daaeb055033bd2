// Stand-in for com.branovex.sdk.subtitles.SubtitlesRendererCapabilities of the vendor player SDK's
// subtitles plugin (not served by any registry): the subtitle renderer takes text tracks (WebVTT, TTML,
// SubRip, CEA-608/708) and does not adapt between them.
package com.branovex.sdk.subtitles;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.util.MimeTypes;

class SubtitlesRendererCapabilities implements RendererCapabilities {
    @Override
    public String getName() {
        return "SubtitlesRenderer";
    }

    @Override
    public int getTrackType() {
        return C.TRACK_TYPE_TEXT;
    }

    @Override
    public int supportsFormat(Format format) {
        String mime = format.sampleMimeType;
        boolean supported = MimeTypes.TEXT_VTT.equals(mime) || MimeTypes.APPLICATION_TTML.equals(mime)
                || MimeTypes.APPLICATION_SUBRIP.equals(mime) || MimeTypes.APPLICATION_CEA608.equals(mime)
                || MimeTypes.APPLICATION_CEA708.equals(mime) || MimeTypes.APPLICATION_MP4VTT.equals(mime);
        if (supported) {
            return RendererCapabilities.create(C.FORMAT_HANDLED);
        }
        return RendererCapabilities.create(MimeTypes.isText(mime) ? C.FORMAT_UNSUPPORTED_SUBTYPE : C.FORMAT_UNSUPPORTED_TYPE);
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() {
        return ADAPTIVE_NOT_SUPPORTED;
    }
}
