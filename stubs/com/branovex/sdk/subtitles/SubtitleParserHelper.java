// Stand-in for com.branovex.sdk.subtitles.SubtitleParserHelper of the vendor player SDK's subtitles plugin
// (not served by any registry; the vendor's parser is native). It hands out one input buffer at a time,
// takes the samples back and parses none of them, so no cue or image is produced.
package com.branovex.sdk.subtitles;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class SubtitleParserHelper {
    private final Handler parserHandler;
    private final Handler rendererHandler;
    private final List<Bitmap> imagePool = Collections.synchronizedList(new ArrayList<Bitmap>());
    private final SubtitleInputBuffer inputBuffer = new SubtitleInputBuffer();
    private boolean inputBufferDequeued;
    private Format format;
    private long playerPositionUs;
    private boolean disposed;

    SubtitleParserHelper(Looper parserLooper, Handler rendererHandler) {
        this.parserHandler = new Handler(parserLooper);
        this.rendererHandler = rendererHandler;
    }

    synchronized void setFormat(Format format) {
        this.format = format;
    }

    List<Bitmap> imagePool() {
        return imagePool;
    }

    synchronized SubtitleInputBuffer dequeueInputBuffer() {
        if (disposed || inputBufferDequeued) {
            return null;
        }
        inputBufferDequeued = true;
        return inputBuffer;
    }

    /** Takes a sample back; with no parser its data is dropped. */
    synchronized void enqueueInputBuffer(SubtitleInputBuffer buffer, String baseUrl, boolean sampleRead) {
        if (buffer == inputBuffer) {
            inputBuffer.clear();
            inputBufferDequeued = false;
        }
    }

    synchronized void updatePlayerPosition(long positionUs) {
        this.playerPositionUs = positionUs;
    }

    synchronized void flush() {
        inputBuffer.clear();
        inputBufferDequeued = false;
        imagePool.clear();
    }

    /** Frees the helper once the parser thread has run what it was given. */
    void disposeWhenReady() {
        parserHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (SubtitleParserHelper.this) {
                    disposed = true;
                    imagePool.clear();
                }
            }
        });
    }
}
