// Stand-in for com.branovex.sdk.subtitles.SubtitlesView of the vendor player SDK's subtitles plugin (not
// served by any registry): the view subtitles are drawn in. The stand-in parses no subtitles, so it keeps
// the style, parser helper, image pool and position it is given and draws nothing.
package com.branovex.sdk.subtitles;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.branovex.android.subtitles.SubtitlesStyle;
import com.branovex.android.subtitles.SubtitlesStyleObserver;

import java.util.List;

public class SubtitlesView extends View implements SubtitlesStyleObserver {
    private SubtitleParserHelper helper;
    private List<Bitmap> imagePool;
    private SubtitlesStyle style;
    private long positionUs;

    public SubtitlesView(Context context) {
        super(context);
    }

    public void setJNIHelper(SubtitleParserHelper helper) {
        this.helper = helper;
    }

    public void setImagePool(List<Bitmap> imagePool) {
        this.imagePool = imagePool;
    }

    public void update(long positionUs) {
        this.positionUs = positionUs;
        postInvalidate();
    }

    @Override
    public void onStyleChange(SubtitlesStyle newStyle) {
        this.style = newStyle;
        postInvalidate();
    }
}
