package com.branovex.android.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.branovex.analytics.AnalyticsSession;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.subtitles.SubtitlesStyle;
import com.branovex.utils.Log;

import java.util.Objects;

/**
 * A delegate which manages the lifecycles of the {@link PlayerController} and {@link IPlayerView}.
 */
public class PlayerViewLifecycleDelegate {

    /**
     * Android log tag for this delegate.
     */
    private static final String TAG = "PlayerLifecycle";
    private final IPlayerView playerView;
    private AdLoader adLoader;
    SubtitlesStyle subtitlesStyle;
    private SourceSelector sourceSelector;
    private AnalyticsSession analyticsSession;
    private Bundle savedState;
    private LifecycleListener lifecycleListener;
    private boolean released;
    private boolean backgroundReleased;

    public PlayerViewLifecycleDelegate(IPlayerView playerView) {
        Objects.requireNonNull(playerView, "NULL player view not permitted!");
        this.playerView = playerView;
    }

    public void start(Activity activity) {
        Log.i(TAG, "Start");
        released = false;
        acquireScreensaverLock(activity);
        if (this.lifecycleListener != null) this.lifecycleListener.onPostStart();
    }

    public void resume() {
        Log.i(TAG, "Resume");
        this.released = false;
        // Restore happens only when a saved state exists; if the last save failed, the controller
        // is left as is and onPostResume is not called.
        if (savedState != null) {
            PlayerController playerController = playerView.getPlayerController();

            // A backgrounded controller keeps its current playback, so savedState is kept for a
            // later resume.
            if (!playerController.isBackgrounded()) {
                playerController.setAdLoader(adLoader);
                playerController.setSourceSelector(this.sourceSelector);
                playerController.setAnalyticsSession(analyticsSession);
                playerController.setSubtitlesStyle(subtitlesStyle);
                try {
                    playerController.openState(savedState);
                } catch (Exception ex) {
                    Log.e(TAG, "Unable to resume playback: " + ex.getMessage(), ex);
                } finally {
                    // Cleared even when openState throws, so a state that failed to open is not
                    // retried on the next resume.
                    savedState = null;
                }
            }
            if (this.lifecycleListener != null) this.lifecycleListener.onPostResume(playerController);
        }
    }

    public void releasePlayer(boolean backgroundPlayback) {
        // Repeated releases do nothing until start or resume clears the flag, so the state is
        // saved only once.
        if (released) return;
        Log.i(TAG, "Release [background playback: " + backgroundPlayback + "]");
        this.released = true;
        this.backgroundReleased = backgroundPlayback;
        // Saved before the controller may be destroyed below, since destroy would lose its state.
        savePlayerState();
        if (!backgroundPlayback) {
            //Destroy the player as we have selected to not keep it in background
            PlayerController playerController = playerView.getPlayerController();
            // Collaborators are taken off the controller before it is destroyed so resume can hand
            // them to the controller again.
            this.adLoader = playerController.getAdLoader();
            this.sourceSelector = playerController.getSourceSelector();
            this.analyticsSession = playerController.detachAnalytics();
            playerController.destroy();
        }
        if (this.lifecycleListener != null) this.lifecycleListener.onPostRelease(backgroundPlayback);
    }

    /**
     * Frees the kept ad loader and analytics session; after this, resume has none to reattach.
     */
    void destroy() {
        if (backgroundReleased) released = false;
        releasePlayer(false);

        if (this.adLoader != null) {
            this.adLoader.release();
            this.adLoader = null;
        }
        this.sourceSelector = null;

        if (this.analyticsSession != null) {
            this.analyticsSession.stop();
            this.analyticsSession = null;
        }

        if (this.lifecycleListener != null) this.lifecycleListener.onPostDestroy();
    }

    /**
     * Sets the {@link LifecycleListener}.
     *
     * @param lifecycleListener The lifecycle listener.
     */
    public void setLifecycleListener(LifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    private PlayerController savePlayerState() {
        Log.i(TAG, "Saving player state");
        Bundle bundle = new Bundle();
        PlayerController playerController = playerView.getPlayerController();
        // The bundle is stored only when saveState reports success; otherwise any earlier saved
        // state stays.
        if (playerController.saveState(bundle)) {
            this.savedState = bundle;
        }
        this.subtitlesStyle = playerController.getSubtitlesStyle();
        return playerController;
    }

    private void acquireScreensaverLock(Activity projectorActivity) {
        // Keeps the screen on while this window is visible; this class never clears the flag.
        projectorActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public interface LifecycleListener {
        void onPostStart();

        /**
         * Called post player resume.
         * This is called even when the player instance hasn't been re-created.
         *
         * @param playerController The player controller.
         *                         NOTE: This instance may or may not be the same as it is before a {@link #releasePlayer(boolean)} call.
         */
        void onPostResume(PlayerController playerController);

        /**
         * Called post release of the player.
         *
         * @param backgroundPlayback Whether the player was released in order to be available for background playback.
         */
        void onPostRelease(boolean backgroundPlayback);

        void onPostDestroy();
    }
}
