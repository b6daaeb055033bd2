/*
 * Adds timeline thumbnails to the player by registering a controller plugin, a download hook and,
 * optionally, a view plugin. createProvider turns a ThumbnailDataTrack into a BIF, VTT or JPG
 * provider, picking the type from the track or from the URL's file extension. Each controller gets
 * a component that is itself a ThumbnailProvider and forwards every request to a delegate, which
 * is set from an opened bundle, from a sideloaded config track or, when none exists yet, from the
 * DASH thumbnail tracks after a model change. The component hands itself as provider to whichever
 * DefaultThumbnailView is found under the shared view id, and ThumbnailViewComponent creates that
 * view and toggles its visibility.
 */
package com.branovex.sdk.thumbs;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.branovex.android.Plugin;
import com.branovex.android.downloader.Downloadable;
import com.branovex.android.downloader.DownloadableResource;
import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.PlayerConfig;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.PlayerControllerListener;
import com.branovex.android.player.PlayerControllerPlugin;
import com.branovex.android.player.PlayerListener;
import com.branovex.android.player.PlayerView;
import com.branovex.android.player.PlayerViewPlugin;
import com.branovex.android.player.models.SideloadedTrack;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.utils.ViewScanner;
import com.branovex.utils.Log;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * A Plugin which adds thumbnail support to all available {@link PlayerView}
 * and to the {@link PlayerController}.
 */
public class ThumbsPlugin extends Plugin {
    /**
     * Bundle key for a parcelable ThumbnailDataTrack; onOpenBundle and the downloader read it
     * together with the "INTENT_URL" string and act only when both are present.
     */
    public static final String INTENT_THUMBNAILS_DATA = "com.branovex.thumbnail.data";
    /**
     * One id serves both sides: ThumbnailViewComponent gives it to the view it creates, and the
     * controller component scans for and looks up a DefaultThumbnailView under it.
     */
    public static final int PRESTO_DEFAULT_THUMBNAIL_VIEW = R.id.presto_default_thumbnail_view;
    private static final String TAG = "ThumbsPlugin";

    /**
     * Only decides whether ThumbnailViewPlugin is registered; the controller component still looks
     * for a view with the thumbnail id, so an app can supply its own DefaultThumbnailView.
     */
    private final boolean useDefaultView;

    public ThumbsPlugin(boolean useDefaultView) {
        this.useDefaultView = useDefaultView;
    }

    @Override
    protected void register() {
        // The controller and downloader plugins are registered whatever useDefaultView is.
        PlayerSDK.register(new ThumbnailPlayerControllerPlugin());
        PlayerSDK.register(new ThumbnailsDownloaderPlugin());

        if (useDefaultView) {
            PlayerSDK.register(new ThumbnailViewPlugin());
        }
    }

    /**
     * This method creates a {@link ThumbnailProvider} using a default {@link ThumbnailLoader}.
     *
     * @param controller the controller to bind to
     * @param thumbnailData the thumbnail data to build the thumbnail provider from
     * @param baseUrl the base url used to resolve the thumbnail url
     * @return a {@link ThumbnailProvider} or null if the type is not supported
     * @throws IllegalArgumentException if the type of thumbnails can't be determined
     */
    public static ThumbnailProvider createProvider(PlayerController controller, ThumbnailDataTrack thumbnailData, String baseUrl) {
        return createProvider(controller, thumbnailData, baseUrl, null);
    }

    /**
     * This method creates a {@link ThumbnailProvider}.
     *
     * @param controller the controller to bind to
     * @param thumbnailData the thumbnail data to build the thumbnail provider from
     * @param baseUrl the base url used to resolve the thumbnail url
     * @param thumbnailLoader the {@link ThumbnailLoader} to use for retrieving the thumbnails. If null a default one is created
     * @return a {@link ThumbnailProvider} or null if the type is not supported
     * @throws IllegalArgumentException if the type of thumbnails can't be determined
     */
    public static ThumbnailProvider createProvider(PlayerController controller, ThumbnailDataTrack thumbnailData, String baseUrl, ThumbnailLoader thumbnailLoader) {
        // The resolved URL is used twice: parsed as a Uri for extension detection and for the BIF
        // and VTT providers, and passed as a raw string to the JPG provider as its URL template.
        final String absoluteUrl = thumbnailData.getAbsoluteUrl(baseUrl);
        final Uri videoUri = Uri.parse(absoluteUrl);
        int type = thumbnailData.getType();
        // Types: 0 = auto detect, 1 = jpg, 2 = vtt, 3 = bif
        if (type == 0) {
            // Auto detect
            String lastPathSegment = videoUri.getLastPathSegment();
            // The match ignores case and a missing path segment becomes empty so no extension
            // matches; for example "Thumbs.JPG" becomes "thumbs.jpg" and selects type 1.
            lastPathSegment = lastPathSegment == null ? "" : lastPathSegment.toLowerCase();
            if (lastPathSegment.endsWith(".bif")) {
                type = 3;
            } else if (lastPathSegment.endsWith(".vtt")) {
                type = 2;
            } else if (lastPathSegment.endsWith(".jpg")) {
                type = 1;
            }
        }
        // If a ThumbnailLoader is not provided then create one here by using a plugin Data source
        if(thumbnailLoader == null) {
            // The default loader reads through a data source from the controller's factory; it is
            // wrapped in a CachedThumbnailLoader only when the track enables caching, with the
            // negated preserveCache flag passed on.
            thumbnailLoader = new DataSourceThumbnailLoader(controller.getDataSourceFactory().createDataSource());
            if(thumbnailData.isEnableCache()) {
                thumbnailLoader = new CachedThumbnailLoader(thumbnailLoader, !thumbnailData.isPreserveCache());
            }
        }
        // Types other than 0 to 3 match no case and the method returns null, which callers treat
        // as unsupported.
        ThumbnailProvider result = null;
        switch (type) {
            case 3:
                result = new BifThumbnailProvider(thumbnailLoader, controller, videoUri);
                break;
            case 1:
                // Interval and grid come from the track, so a track with a zero grid dimension or
                // interval reaches the JPG provider unchanged.
                result = new JpgThumbnailProvider(thumbnailLoader, controller, absoluteUrl, thumbnailData.getTimeMs(), new Point(thumbnailData.getGridWidth(), thumbnailData.getGridHeight()));
                break;
            case 2:
                result = new VttThumbnailProvider(thumbnailLoader, controller, videoUri);
                break;
            case 0:
                // Reached only when the track asked for auto detection and no known extension was
                // found.
                throw new IllegalArgumentException("Unable to infer the type of thumbnails from " + absoluteUrl + ". Please specify the ThumbnailData.type explicitly");
        }
        return result;

    }

    @Override
    public String getId() {
        return "thumbnails";
    }

    private static class ThumbnailsDownloaderPlugin implements Downloadable {


        @Override
        public DownloadableResource[] getResources(String id, File dataPath, Bundle keepExtra) {
            ThumbnailDataTrack thumbnailData = keepExtra.getParcelable(INTENT_THUMBNAILS_DATA);
            String baseAbsolutUrl = keepExtra.getString("INTENT_URL");
            // Without both the track and the base URL the downloader contributes no resources and
            // returns null.
            if(thumbnailData != null && baseAbsolutUrl != null) {
                // A separate controller is built from the SDK context only so createProvider has a
                // data source factory to build the loader from.
                PlayerController controller = new PlayerController(PlayerSDK.getContext());
                try {
                    ThumbnailProvider thumbnailProvider = createProvider(controller, thumbnailData, baseAbsolutUrl);
                    if(thumbnailProvider != null) {
                        DownloadableResource[] resources = thumbnailProvider.getDownloadableResources(id, dataPath, keepExtra);
                        return resources;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error while creating thumbnail download resource: "  + e.getMessage());
                }

            }
            return null;

        }
    }

    private static class ThumbnailPlayerControllerPlugin implements PlayerControllerPlugin {

        ThumbnailPlayerControllerPlugin() {

        }

        @Override
        public Component create(PlayerController playerController) {
            return new ThumbnailPlayerControllerComponent(playerController);
        }
    }

    /**
     * Acts as the controller's ThumbnailProvider but holds no thumbnail logic itself; while
     * delegate is null, requests are silently dropped.
     */
    private static class ThumbnailPlayerControllerComponent implements PlayerControllerPlugin.VisualComponent, ThumbnailProvider, PlayerControllerListener {

        private ThumbnailProvider delegate;
        private final PlayerController playerController;
        private DefaultThumbnailView thumbnailView;


        ThumbnailPlayerControllerComponent(PlayerController playerController) {
            this.playerController = playerController;
            // Both listeners are removed again in onDestroy, not in onRelease.
            playerController.addPlayerControllerListener(this);
            playerController.addPlayerListener(playerModelChangedListener);
            this.thumbnailView = null;
        }

        /**
         * Updates the current delegate based on the thumbnail tracks of the player model
         */
        private void updateDelegateFromPlayerModel() {
            // A delegate from a bundle, a config or an earlier DASH build takes precedence, so
            // DASH tracks only fill an empty slot.
            if (delegate != null) {
                return;
            }
            // Checking for DASH
            List<ThumbnailDataTrack> thumbnailDataTracks = playerController.getThumbnailTracks();
            if (thumbnailDataTracks.size() > 0) {
                // The DASH path always uses a cached loader with a false flag, independent of any
                // per-track cache settings.
                DataSourceThumbnailLoader dataSourceThumbnailLoader = new DataSourceThumbnailLoader(playerController.getDataSourceFactory().createDataSource());
                CachedThumbnailLoader cachedThumbnailLoader = new CachedThumbnailLoader(dataSourceThumbnailLoader, false);
                delegate = new DASHThumbnailProvider(cachedThumbnailLoader, playerController, thumbnailDataTracks);
            }
        }

        private final PlayerListener playerModelChangedListener = new AbstractPlayerListener() {
            @Override
            public void onPlayerModelChanged() {
                updateDelegateFromPlayerModel();
            }
        };

        @Override
        public void onRelease(PlayerController playerController) {
            // Only the delegate is dropped; the listeners stay so a later model change can build a
            // new DASH provider.
            this.delegate = null;
        }

        @Override
        public void onDestroy(PlayerController playerController) {
            this.delegate = null;
            playerController.removePlayerControllerListener(this);
            playerController.removePlayerListener(playerModelChangedListener);
        }

        @Override
        public void onOpenBundle(PlayerController playerController, Bundle bundle) {
            ThumbnailDataTrack thumbnailDataTrack = bundle.getParcelable(INTENT_THUMBNAILS_DATA);
            String baseAbsolutUrl = bundle.getString("INTENT_URL");
            if(thumbnailDataTrack != null && baseAbsolutUrl != null) {
                // Replaces any existing delegate; createProvider can throw here for an
                // undetectable type and nothing in this method catches it.
                this.delegate = createProvider(playerController, thumbnailDataTrack, baseAbsolutUrl);
                // Weave in the thumbnail provider with the playerController
                playerController.addThumbnailTrack(thumbnailDataTrack);
                // The track is marked sideloaded after being added to the controller.
                thumbnailDataTrack.setSideloaded(true);
            }
        }

        @Override
        public void onOpenState(PlayerController playerController, PlayerConfig config) {
            List<SideloadedTrack> sideloadedTracks = config.sideloadedTracks;
            String baseUrl = config.contentUrl;
            // Only the first THUMBNAIL track is used because of the break; it replaces any
            // existing delegate, and its URL is resolved against the content URL.
            for(SideloadedTrack sideloadedTrack : sideloadedTracks) {
                if(sideloadedTrack.trackType == SideloadedTrack.Type.THUMBNAIL) {
                    ThumbnailDataTrack thumb = new ThumbnailDataTrack();
                    thumb.setUrl(sideloadedTrack.url);
                    thumb.setGridWidth((int) sideloadedTrack.gridWidth);
                    thumb.setGridHeight((int) sideloadedTrack.gridHeight);
                    thumb.setTimeMs(sideloadedTrack.intervalMs);
                    thumb.setSideloaded(true);

                    this.delegate = createProvider(playerController, thumb, baseUrl);
                    // Weave in the thumbnail provider with the playerController
                    playerController.addThumbnailTrack(thumb);
                    break;
                }
            }
        }

        @Override
        public void getThumbnail(long timeUs, ThumbnailProvider.Callback callback) {
            // A local copy keeps the null check and the call on the same reference if delegate is
            // replaced between them.
            ThumbnailProvider delegate = this.delegate;
            if (delegate != null) {
                delegate.getThumbnail(timeUs, callback);
            }
        }

        @Override
        public DownloadableResource[] getDownloadableResources(String id, File dataPath, Bundle keepExtra) {
            ThumbnailProvider delegate = this.delegate;
            if (delegate != null) {
                return delegate.getDownloadableResources(id, dataPath, keepExtra);
            }
            return null;
        }

        @Override
        public Class id() {
            return ThumbnailProvider.class;
        }

        @Override
        public void onComponentViewsChanged(PlayerController playerController) {
            // The view is looked up again on every change, and the cast expects whatever sits
            // under the thumbnail id to be a DefaultThumbnailView.
            setView((DefaultThumbnailView) playerController.getComponentView(PRESTO_DEFAULT_THUMBNAIL_VIEW));
        }

        @Override
        public Collection<Pair<Integer, View>> scanComponentViews(ViewGroup view) {
            return ViewScanner.scanComponentView(view, PRESTO_DEFAULT_THUMBNAIL_VIEW, DefaultThumbnailView.class);
        }


        private void setView(DefaultThumbnailView newView) {
            // The same view needs no work; otherwise the old view is unhooked first so it no
            // longer sends requests to this component.
            if (newView == this.thumbnailView) {
                return;
            }
            if (this.thumbnailView != null) {
                // Remove my thumbnail provider
                this.thumbnailView.setThumbnailProvider(null);
            }
            // A null view simply leaves the component without a view until the next change.
            this.thumbnailView = newView;
            if (this.thumbnailView != null) {
                this.thumbnailView.setThumbnailProvider(this);
            }
        }
    }

    private static class ThumbnailViewPlugin implements PlayerViewPlugin {

        @Override
        public PlayerViewComponent create() {
            return new ThumbnailViewComponent();
        }
    }

    public static class ThumbnailViewComponent extends PlayerViewPlugin.SingleViewPlayerViewComponent<DefaultThumbnailView> {

        @Override
        protected int getViewId() {
            return PRESTO_DEFAULT_THUMBNAIL_VIEW;
        }

        @Override
        protected DefaultThumbnailView createView(PlayerView playerView) {
            return new DefaultThumbnailView(playerView.getContext());
        }

        @Override
        protected void attachView(PlayerView playerView, DefaultThumbnailView view) {
            // The view is added to the player view's root view, above other children through the
            // elevation below.
            playerView.getRootView().addView(view);
        }

        public void show(long timeUs, DefaultThumbnailView.Callback callback) {
            DefaultThumbnailView view = getView();
            if (view != null) {
                // Visibility is set here even when the view's own show returns early for a missing
                // provider; with a negative time the view then clears its size callback, so it
                // stays visible but draws nothing.
                view.setVisibility(View.VISIBLE);
                view.show(timeUs, callback);
            } else {
                Log.w(TAG, "show() called but no ThumbnailView set");
            }
        }

        public void hide() {
            if (getView() != null) {
                // Only visibility changes; the view's size callback and current thumbnail are kept
                // until the next show.
                getView().setVisibility(View.GONE);
            } else {
                Log.w(TAG, "hide() called but no ThumbnailView set");
            }
        }

        @Override
        public int getViewElevation() {
            return 100;
        }
    }
}
