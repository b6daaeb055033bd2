/*
 * Supplies thumbnail bitmaps for playback positions and lists the files to download for offline
 * use. Subclasses fill the ThumbnailIndex through loadIndex, while refreshThumbnails reloads it
 * under the index lock, evicts stale cached images and preloads every entry on the single loader
 * thread. getThumbnail answers on a separate provider thread from ImageDataCache and posts the
 * bitmap to the player's main handler, but only when it matches the newest indexed request. A
 * request for a position not yet indexed is parked and replayed by maybeRetrigger after the next
 * refresh, which runs on the first request and on each seek-range change.
 */
package com.branovex.sdk.thumbs;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.branovex.android.downloader.DownloadableResource;
import com.branovex.android.player.AbstractPlayerControllerListener;
import com.branovex.android.player.AbstractPlayerListener;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.utils.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;

abstract class AbstractThumbnailProvider implements ThumbnailProvider {

  private static final String TAG = "ThumbnailProvider";

  protected final PlayerController playerController;
  protected ThumbnailLoader loader;

  private final ExecutorService backgroundLoader;
  private final ExecutorService backgroundProvider;

  protected final ImageDataCache imageDataCache;
  protected final ThumbnailIndex index;
  private final AbstractPlayerListener playerListener;
  protected final Uri sourceUri;

  /**
   * Set on the first getThumbnail call so the initial refresh is queued only once.
   */
  private boolean initialized;
  /**
   * Guards the three request fields below, which are touched from the caller's thread and both
   * executors.
   */
  private final Object currentPositionLock = new Object();

  /**
   * The single parked request for a position not yet in the index, where -1 means none; a newer
   * miss overwrites an older one.
   */
  private long lastRequestedPositionUs = -1;
  /**
   * The last indexed position asked for; bitmaps loaded for any other position are dropped.
   */
  private long currentRequestedPositionUs = -1;
  private ThumbnailProvider.Callback lastRequestedCallback;

  AbstractThumbnailProvider(ThumbnailLoader loader, final PlayerController playerController, Uri sourceUri) {
    this.loader = loader;
    this.sourceUri = sourceUri;
    this.playerController = playerController;
    backgroundLoader = Util.newSingleThreadExecutor("Thumbnail-Loader");
    backgroundProvider = Util.newSingleThreadExecutor("Thumbnail-Provider");

    imageDataCache = new ImageDataCache();
    index = new ThumbnailIndex();

    // Each seek-range change queues a refresh and then replays a parked request, passing -1 so the
    // position check in maybeRetrigger is skipped.
    playerListener = new AbstractPlayerListener() {
      @Override
      public void onSeekRangeChanged(final long rangeStartUs, long rangeEndUs) {
        backgroundLoader.submit(new Runnable() {
          @Override
          public void run() {
            refreshThumbnails();
            maybeRetrigger(-1L);
          }
        });
      }
    };
    playerController.addPlayerListener(playerListener);
    playerController.addPlayerControllerListener(new AbstractPlayerControllerListener() {
      @Override
      public void onDestroy(PlayerController playerController) {
        playerController.removePlayerListener(playerListener);
        // shutdownNow interrupts running tasks, which refreshThumbnails and maybeTriggerCallback
        // detect through Thread.interrupted.
        synchronized (loader) {
          loader.dispose();
        }
        backgroundLoader.shutdownNow();
        backgroundProvider.shutdownNow();
      }
    });
  }

  @Override
  public DownloadableResource[] getDownloadableResources(String assetId, File targetDirectory, Bundle providerData) {
    try {
      ThumbnailDataTrack dataTrack = providerData.getParcelable("com.branovex.thumbnail.data");
      Set<Uri> uniqueUris = new TreeSet<Uri>(); // Unique URI's which should be downloaded
      synchronized (index) {
        loadIndex(); // Load index first to get URIs which should be downloaded
        for (int i = 0; i < index.size(); i++) {
          ThumbnailEntry e = index.getByIndex(i);
          if (e != null) {
            uniqueUris.add(e.imageUri);
          }
        }
      }

      // Without the thumbnail data parcelable, targets are created with relativeUrl false.
      boolean relativeUrl = dataTrack != null && dataTrack.isRelativeUrl();

      DownloadableResource[] res = new DownloadableResource[uniqueUris.size() + (this.sourceUri != null ? 1 : 0)];
      int resIndex = 0;
      if (this.sourceUri != null) {
        res[0] = new DownloadableResource();
        res[0].uri = this.sourceUri;
        res[0].length = -1;
        res[0].type = 4;
        res[0].target = DownloadableResource.createTarget(sourceUri, targetDirectory, assetId, relativeUrl).toString();
        resIndex = 1;
      }
      for (Uri u : uniqueUris) {
        DownloadableResource sub = new DownloadableResource();
        sub.length = -1;
        sub.type = 4;
        sub.uri = u;
        sub.target = DownloadableResource.createTarget(u, targetDirectory, assetId, relativeUrl).toString();
        res[resIndex] = sub;
        resIndex++;
      }
      return res;
    } catch (Exception e) {
      Log.e(TAG, "Error while loading index to generate downloadable resources");
      return null;
    }
  }

  @Override
  public void getThumbnail(final long positionUs, final Callback callback) {
    if (!initialized) {
      initialized = true;
      backgroundLoader.submit(new Runnable() {
        @Override
        public void run() {
          refreshThumbnails();
          maybeRetrigger(-1L);
        }
      });
    }

    // Check if this timeUs is in our index
    if (!index.contains(positionUs, true)) {
      // Not in index, but remember this callback
      synchronized (currentPositionLock) {
        lastRequestedCallback = callback;
        lastRequestedPositionUs = positionUs;
      }
      return;
    }

    // Recording the position here makes any earlier load still in flight lose the check in
    // maybeTriggerCallback.
    synchronized (currentPositionLock) {
      currentRequestedPositionUs = positionUs;
    }

    // Load the thumbnail in the background (might already be in cache)
    backgroundProvider.submit(new Runnable() {
      @Override
      public void run() {
        // The entry is looked up again because a refresh may have changed the index since the
        // contains check.
        ThumbnailEntry entry = index.get(positionUs, true);
        if (entry == null)
          return;
        try {
          Bitmap bitmap = imageDataCache.get(entry);
          maybeTriggerCallback(bitmap, positionUs, callback);
        } catch (Exception e) {
          Log.e(TAG, "Error while loading thumbnail data: " + e.getMessage(), e);
        }
      }
    });
  }

  /**
   * Loads the thumbnail index.
   */
  protected abstract void loadIndex() throws Exception;

  /**
   * Holds the index lock for the whole reload and preload, so getDownloadableResources waits
   * meanwhile. Old entries are evicted from the front until one shares its image with the new
   * first entry. For example, old images A, B, C and new B, C, D evict only A, while an empty new
   * index evicts all. Failures are reported as a player error.
   */
  private void refreshThumbnails() {
    try {
      synchronized (index) {
        ThumbnailIndex oldIndex = index.copy();

        loadIndex();
        // Clear outdated entries
        ThumbnailEntry earliestEntry = index.size() > 0 ? index.getByIndex(0) : null;
        for (int i = 0; i < oldIndex.size(); i++) {
          ThumbnailEntry entry = oldIndex.getByIndex(i);
          if (earliestEntry != null && entry.imageUri.equals(earliestEntry.imageUri)) {
            break; // We found our first previously loaded one again. No need to delete further ones.
          }
          imageDataCache.delete(entry);
        }

        for (int i = 0; i < index.size(); i++) {
          // An interrupt from shutdownNow stops preloading between entries.
          if (Thread.interrupted())
            return; // destroy
          ThumbnailEntry entry = index.getByIndex(i);
          imageDataCache.load(entry, loader);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      if (playerController != null) {
        playerController.getPlayerListeners().fireError(new BranovexPlayerException(1, 24, "Error while downloading thumbnail data.", e));
      }
    }
  }

  /**
   * Nothing is delivered if the bitmap is null, the thread was interrupted, or a newer position
   * has been requested since; otherwise the callback runs on the main handler.
   */
  private void maybeTriggerCallback(final Bitmap data, final long positionUs, final Callback callback) {
    boolean wantsPosition;
    synchronized (currentPositionLock) {
      wantsPosition = positionUs == currentRequestedPositionUs;
    }
    if (Thread.interrupted() || !wantsPosition || data == null) {
      return;
    }

    // Notify our callback: The thumbnail was loaded
    playerController.getMainHandler().post(new Runnable() {
      @Override
      public void run() {
        callback.onThumbnailLoaded(positionUs, data);
      }
    });
  }

  /**
   * A non-negative position skips a parked request that lies ahead of it, while -1 always replays.
   * The parked state is cleared before getThumbnail, which parks the request again if its position
   * is still not indexed.
   */
  private void maybeRetrigger(long currentPlayerPositionUs) {
    final Callback retriggerCallback;
    final long retriggerPositionUs;
    synchronized (currentPositionLock) {
      if (lastRequestedCallback == null || lastRequestedPositionUs < 0) {
        return;
      }
      // We got a thumbnail request before our index was updated. Retrigger the request right now
      if (currentPlayerPositionUs >= 0 && lastRequestedPositionUs > currentPlayerPositionUs) {
        return;
      }
      // Continue only if the current requested position does still make sense...
      retriggerCallback = lastRequestedCallback;
      retriggerPositionUs = lastRequestedPositionUs;
      lastRequestedCallback = null;
      lastRequestedPositionUs = -1;
    }
    getThumbnail(retriggerPositionUs, retriggerCallback);
  }
}
