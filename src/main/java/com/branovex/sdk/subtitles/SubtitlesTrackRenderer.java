/*
 * Reads subtitle samples from the ExoPlayer sample stream, passes them to a parser helper that
 * runs on its own HandlerThread, and drives a SubtitlesView with the playback position. onEnabled
 * creates the thread and helper and attaches them to the view. onDisabled detaches the view,
 * disposes the helper and quits the thread, so render and onPositionReset depend on the helper
 * existing between those two calls. The view can be replaced at any time through the
 * component-view callbacks, and style changes are forwarded to whichever view is current.
 */
package com.branovex.sdk.subtitles;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.subtitles.SubtitlesStyle;
import com.branovex.android.subtitles.SubtitlesStyleObserver;
import com.branovex.android.utils.ViewScanner;
import com.branovex.utils.Log;
import com.google.android.exoplayer2.BaseRenderer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.text.SubtitleInputBuffer;

import java.util.Collection;

class SubtitlesTrackRenderer extends BaseRenderer implements Handler.Callback, SubtitlesStyleObserver, PlayerControllerPlugin.ComponentViewListener {

    private static final String TAG = "SubtitlesTrackRenderer";
    /**
     * Shared capabilities object that both format queries delegate to.
     */
    public static RendererCapabilities RENDERER_CAPABILITIES = new SubtitlesRendererCapabilities();

    /**
     * Built on the looper passed in and handed to each parser helper; handleMessage returns false,
     * so this renderer consumes none of its messages.
     */
    private final Handler textRendererHandler;
    private SubtitlesView view;

    /**
     * True between onEnabled and onDisabled; setView uses it to decide whether a new view gets the
     * parser helper now or later from onEnabled.
     */
    private boolean enabled;

    private SubtitleParserHelper parserHelper;
    /**
     * Buffer taken from the helper and held across render calls until a sample has been read into
     * it; null means none is held.
     */
    private SubtitleInputBuffer inputBuffer;
    private HandlerThread parserThread;

    private final FormatHolder formatHolder;
    /**
     * Set when the end-of-stream sample is read, which stops reading and position updates until
     * onPositionReset clears it.
     */
    private boolean inputStreamEnded;

    private final PlayerController playerController;

    public SubtitlesTrackRenderer(SubtitlesView view, Looper textRenderLooper, PlayerController playerController) {
        super(C.TRACK_TYPE_TEXT);
        this.view = view;
        this.textRendererHandler = new Handler(textRenderLooper, this);
        this.playerController = playerController;
        formatHolder = new FormatHolder();
        this.enabled = false;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public final int supportsFormat(Format format) throws ExoPlaybackException {
        return RENDERER_CAPABILITIES.supportsFormat(format);
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() throws ExoPlaybackException {
        return RENDERER_CAPABILITIES.supportsMixedMimeTypeAdaptation();
    }

    @Override
    protected void onStreamChanged(Format[] formats, long positionUs, long offsetUs) throws ExoPlaybackException {
        if (this.parserHelper != null) {
            // Only the first format of the new stream is passed on, and nothing happens if no
            // helper exists yet.
            this.parserHelper.setFormat(formats[0]);
        }
    }

    @Override
    protected void onEnabled(boolean joining, boolean mayRenderStartOfStream) throws ExoPlaybackException {
        super.onEnabled(joining, mayRenderStartOfStream);
        // A new parser thread is started on every enable, and its looper backs the helper created
        // next.
        this.parserThread = new HandlerThread("textParser");
        this.parserThread.start();

        SubtitleParserHelper parserHelper = new SubtitleParserHelper(this.parserThread.getLooper(), this.textRendererHandler);
        this.parserHelper = parserHelper;

        enabled = true;
        if (view != null) {
            view.setJNIHelper(parserHelper);
            this.view.setImagePool(parserHelper.imagePool());
        }
    }

    /**
     * Calling with the current view does nothing; while enabled, the old view loses the helper and
     * image pool and is redrawn before the new view receives them.
     */
    private void setView(SubtitlesView newView) {
        if (this.view == newView)
            return;
        if (enabled) {
            if (this.view != null) {
                view.setJNIHelper(null);
                this.view.setImagePool(null);
                this.view.postInvalidate();
            }
            view = newView;
            if (view != null) {
                // Swap the JNI helper
                view.setJNIHelper(parserHelper);
                this.view.setImagePool(parserHelper.imagePool());
            }
        } else {
            this.view = newView;
        }
    }

    @Override
    protected void onDisabled() {
        if (this.view != null) {
            this.view.setJNIHelper(null);
            this.view.setImagePool(null);
            this.view.postInvalidate();
        }
        enabled = false;
        // Relies on onEnabled having created the helper and thread, since neither is null-checked
        // here.
        parserHelper.disposeWhenReady();
        parserHelper = null;
        inputBuffer = null;
        // On API 18 and later quitSafely lets messages that are already due run before the thread
        // stops; quit drops everything still pending.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            parserThread.quitSafely();
        } else {
            parserThread.quit();
        }
        parserThread = null;
        super.onDisabled();
    }

    @Override
    protected void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        // After a seek, reading resumes, the helper drops queued work, and the held buffer is
        // released so the next render dequeues a fresh one.
        inputStreamEnded = false;
        if (this.parserHelper != null) {
            this.parserHelper.flush();
            inputBuffer = null;
        }
    }

    @Override
    public boolean isEnded() {
        // Both ended and ready are reported unconditionally, so the player never waits on this
        // renderer.
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) throws ExoPlaybackException {
        // Rendering and reading happen only in the started state.
        if (this.getState() != STATE_STARTED) {
            return;
        }

        if (view != null) {
            view.update(positionUs);
        } else {
            Log.w(TAG, "No SubtitlesView set to render");
        }

        // Poll if we have any data to decode
        boolean formatRequired = false;
        if (!inputStreamEnded) {
            // Acquire buffer only if needed.
            if (inputBuffer == null) {
                inputBuffer = this.parserHelper.dequeueInputBuffer();
            }

            if (inputBuffer != null) {
                // Get sample from stream
                inputBuffer.clear();
                int result = readSource(formatHolder, inputBuffer, formatRequired ? SampleStream.FLAG_REQUIRE_FORMAT : 0);
                // Only a read sample is enqueued; other results keep the cleared buffer for the
                // next render call.
                if (result == C.RESULT_BUFFER_READ) {
                    if (inputBuffer.isEndOfStream()) {
                        inputStreamEnded = true;
                    } else {
                        // Apply the format's subsample offset
                        inputBuffer.subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
                        inputBuffer.flip();
                    }

                    // Check if we have a base url
                    SubtitleTrack track = playerController.getSubtitleTrack();
                    String baseUrl = "";
                    // The base URL is the track URL up to its last slash, for example "a/b/c.vtt"
                    // gives "a/b"; with no slash or no track it is empty.
                    if (track != null) {
                        baseUrl = track.getUrl();
                        if (baseUrl != null) {
                            int lastSlash = baseUrl.lastIndexOf("/");
                            baseUrl = lastSlash >= 0 ? baseUrl.substring(0, lastSlash) : "";
                        }
                    }
                    // getUrl may return null, which is turned into an empty string here; the
                    // enqueue flag after this is always true because this branch only runs for a
                    // read sample.
                    if (baseUrl == null) {
                        baseUrl = "";
                    }

                    // We always enqueue the buffer once we have read at least one
                    this.parserHelper.enqueueInputBuffer(inputBuffer, baseUrl, result == C.RESULT_BUFFER_READ);
                    // We have finished with the current buffer, so release it.
                    inputBuffer = null;
                }
            }

            // Runs on every render until end of stream, even when no buffer could be dequeued.
            this.parserHelper.updatePlayerPosition(positionUs);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onStyleChange(SubtitlesStyle newStyle) {
        if (view != null) {
            view.onStyleChange(newStyle);
        }
    }

    /**
     * Looks up the subtitles component view and moves the helper and image pool onto it through
     * setView.
     */
    @Override
    public void onComponentViewsChanged(PlayerController playerController) {
        // Swap the views.
        SubtitlesView view = (SubtitlesView) playerController.getComponentView(R.id.presto_branovex_subtitles_view);
        setView(view);
    }

    @Override
    public Collection<Pair<Integer, View>> scanComponentViews(ViewGroup root) {
        // Finds views with the subtitles id that are SubtitlesView instances under the given root.
        return ViewScanner.scanComponentView(root, R.id.presto_branovex_subtitles_view, SubtitlesView.class);
    }

}
