/*
 * Serves thumbnails from a BIF file that is fetched and parsed once, on a background thread, when
 * the first thumbnail is requested. The loader either hands over the whole file as bytes or
 * streams it. The index is published first, and image data is attached to each entry as it
 * arrives. Requests are answered by decoding on a second single-thread executor and posting the
 * bitmap to the player's main handler. A request that finds no loaded entry is parked as the
 * single pending request, and maybeRetrigger replays it once data is available. The provider's
 * lock guards the Bif reference and the pending request, while Bif guards its entries with its own
 * lock.
 */
package com.branovex.sdk.thumbs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.branovex.android.downloader.DownloadableResource;
import com.branovex.android.player.AbstractPlayerControllerListener;
import com.branovex.android.player.PlayerController;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.utils.Log;
import com.google.android.exoplayer2.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Thumbnail provider providing thumbnails from a BIF file.
 *
 * A BIF file contains a number of individual thumbnails as well as their positions in time.
 *
 * @see ThumbnailLoader
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class BifThumbnailProvider implements ThumbnailProvider {

    // Used for the one background load and disposed when the player is destroyed.
    private ThumbnailLoader loader;
    private final Uri sourceUri;
    // The loader executor runs the single load task and shuts itself down afterwards. The provider
    // executor decodes thumbnails one at a time in submission order.
    private final ExecutorService backgroundLoader;
    private final ExecutorService backgroundProvider;
    private final PlayerController playerController;
    // Null until the load task starts. It is read and replaced only under lock.
    private Bif bif;
// Together with lastRequestedCallback, this holds only the most recent unanswered request, so a
// newer request overwrites an older one. A value of -1 means nothing is pending.
private long lastRequestedPositionUs = -1L;
private Callback lastRequestedCallback;

    // Without a controller, no destroy hook is registered. In that case the executors and the
    // loader are never released here.
    public BifThumbnailProvider(ThumbnailLoader loader, PlayerController playerController, Uri sourceUri) {
        this.loader = loader;
        this.sourceUri = sourceUri;

        this.playerController = playerController;
        backgroundLoader = Util.newSingleThreadExecutor("Thumbnail-Loader");
        backgroundProvider = Util.newSingleThreadExecutor("Thumbnail-Provider");

        if (this.playerController != null) {
            this.playerController.addPlayerControllerListener(new AbstractPlayerControllerListener() {
                @Override
                public void onDestroy(PlayerController player) {
                    // shutdownNow interrupts a running decode. The decode task checks the
                    // interrupt flag, so no callback is posted after destruction.
                    if (BifThumbnailProvider.this.loader != null) {
                        BifThumbnailProvider.this.loader.dispose();
                    }

                    backgroundLoader.shutdownNow();
                    backgroundProvider.shutdownNow();
                }
            });
        }
    }


    @Override
    public DownloadableResource[] getDownloadableResources(String name, File directory, Bundle thumbnailOptionsData) {
        try {
            boolean relativeUrl = false;
            ThumbnailDataTrack dataTrack =
                    (ThumbnailDataTrack) thumbnailOptionsData.getParcelable("com.branovex.thumbnail.data");
            if (dataTrack != null) {
                relativeUrl = dataTrack.isRelativeUrl();
            }
            DownloadableResource[] resources = new DownloadableResource[1];
            DownloadableResource resource = new DownloadableResource();
            resource.length = -1; // we have to find out while loading the index
            resource.type = 4;
            resource.uri =  this.sourceUri;
            resource.target = DownloadableResource.createTarget(this.sourceUri, directory, name, relativeUrl).toString();
            resources[0] = resource;
            return resources;
        } catch (Exception e) {
            Log.e("MediaCodecInfo", "Error while loading index to generate downloadable resources");
        }

        return null;
    }

    @Override
    public void getThumbnail(final long positionUs, final Callback callback) {
        // begin loading the BIF file as early as possible
        if (!initialized) {
            initialized = true;
            backgroundLoader.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Non-streaming path: the file is fully parsed before maybeRetrigger(-1)
                        // replays the pending request unconditionally. If even the complete file
                        // has no entry for it, getThumbnail simply parks it again.
                        if (!loader.isStreamingSupported()) {
                            byte[] bifBytes = loader.load(sourceUri);
                            synchronized (lock) {
                                bif = new Bif();
                                bif.load(bifBytes);
                            }
                            maybeRetrigger(-1);
                        } else {
                            InputStream stream = loader.loadStream(sourceUri);
                            try {
                                // The Bif is made visible before parsing so that getThumbnail sees
                                // entries as they fill in. load then calls maybeRetrigger after
                                // each image arrives.
                                synchronized (lock) {
                                    bif = new Bif();
                                }
                                bif.load(stream, BifThumbnailProvider.this);
                            } finally {
                                // Closed even when parsing throws, so the loader's stream is
                                // released on failure too.
                                stream.close();
                            }
                        }
                    } catch (Exception e) {
                        // On failure, a pending request stays unanswered. Because initialized
                        // remains true, the load is not attempted again.
                        if (playerController != null) {
                            playerController.getPlayerListeners().fireError(
                                    new BranovexPlayerException(1,
                                            24,
                                            "Error while downloading thumbnail data.", e)
                            );
                        }
                    } finally {
                        // Runs after the single task, whether it succeeds or fails. The executor
                        // accepts no further work.
                        backgroundLoader.shutdown();
                    }
                }
            });
        }

        synchronized (lock) {
            // hasBifEntry requires image data, not just an index slot. During a streaming load, a
            // position whose image has not been read yet is therefore parked, not served.
            if (bif == null || !bif.hasBifEntry(positionUs)) {
                lastRequestedCallback = callback;
                lastRequestedPositionUs = positionUs;
                return;
            }
        }


        backgroundProvider.submit(new Runnable() {
            @Override
            public void run() {
                BifEntry bifEntry;
                synchronized (lock) {
                    // The lookup is repeated on the decode thread because the request was only
                    // checked, not resolved, on the caller's thread.
                    bifEntry = bif.getBifEntry(positionUs, true);
                }
                if (bifEntry != null) {
                    // BitmapFactory returns null for bytes it cannot decode. That null is passed
                    // to the callback unchanged.
                    final Bitmap data = BitmapFactory.decodeByteArray(bifEntry.data, 0, bifEntry.data.length);
                    if (!Thread.interrupted()) {
                        playerController.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Callbacks always run on the player's main thread.
                                callback.onThumbnailLoaded(positionUs, data);
                            }
                        });
                    }
                }
            }
        });
    }



    // Offsets are absolute positions in the BIF file. endOffset is the next record's startOffset,
    // and data stays null until its bytes are read.
    private static class BifEntry {
        byte[] data;
        long startOffset;
        long endOffset;
        long timestampUs;
    }

    // Any attempt to read a single byte past the end throws, so the fixed-size reads below never
    // return partial values.
    private static class ParsableInputStream {

        private final InputStream input;

        private ParsableInputStream(InputStream input) {
            this.input = input;
        }

        long readLong() throws IOException {
            // Eight bytes, most significant first, which matches how the magic number is compared.
            return (((long) readByte() & 0xffL) << 56) |
                    (((long) readByte() & 0xffL) << 48) |
                    (((long) readByte() & 0xffL) << 40) |
                    (((long) readByte() & 0xffL) << 32) |
                    (((long) readByte() & 0xffL) << 24) |
                    (((long) readByte() & 0xffL) << 16) |
                    (((long) readByte() & 0xffL) << 8) |
                    ((long) readByte() & 0xffL);
        }

        private int readByte() throws IOException {
            int b = input.read();
            if (b == -1) {
                throw new IOException("Unexpected end of stream while parsing Bif Data");
            }
            return b;
        }

        int readLittleEndianInt() throws IOException {
            int b1 = readByte();
            int b2 = readByte();
            int b3 = readByte();
            int b4 = readByte();

            // Least significant byte first. For example, bytes 01 00 00 00 give 1, and FF FF FF FF
            // give -1 in this signed int form.
            return (b1 & 0xFF) | ((b2 & 0xFF) << 8) | ((b3 & 0xFF) << 16) | ((b4 & 0xFF) << 24);
        }

        long readLittleEndianUnsignedInt() throws IOException {
            long b1 = readByte();
            long b2 = readByte();
            long b3 = readByte();
            long b4 = readByte();

            // Same layout, but assembled in a long so all 32 bits stay positive. FF FF FF FF gives
            // 4294967295.
            return (b1 & 0xFF) | ((b2 & 0xFF) << 8) | ((b3 & 0xFF) << 16) | ((b4 & 0xFF) << 24);
        }

        long skip(int n) throws IOException {
            // This may skip fewer bytes than asked, or none. The header code loops on it.
            return input.skip(n);
        }

        int readBytes(byte[] data, int offset, int length) throws IOException {
            int count = input.read(data, offset, length);
            int total = count;
            while (total < length && count != -1) {
                count = input.read(data, total, length - total);
                total += count;
            }
            return total;
        }

        byte[] readBytes(int length) throws IOException {
            // Copies in 8 KB chunks until length bytes arrive or the stream ends. On a short
            // stream it returns fewer bytes, which the caller detects. The initial capacity is
            // capped so a large declared length does not preallocate it all.
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
            byte[] chunk = new byte[8192];
            int total = 0;
            while (total < length) {
                int count = input.read(chunk, 0, Math.min(chunk.length, length - total));
                if (count == -1) {
                    break;
                }
                out.write(chunk, 0, count);
                total += count;
            }
            return out.toByteArray();
        }
    }

    private static class Bif {

        /**
         * The first eight bytes, read big-endian, must equal this value or loading fails.
         */
        private static final long BIF_MAGIC_NUMBER = 0x894249460D0A1A0AL;

        /**
         * Guards entries and each entry's data field, which the loader thread writes while request
         * threads read them.
         */
        private final Object entryAccessLock = new Object();
        private BifEntry[] entries;


        /**
         * Returns the last entry whose timestamp is at or before the position. With timestamps 0,
         * 10 s and 20 s, 15 s and exactly 10 s yield the 10 s entry, and 25 s yields the 20 s
         * entry. A position before the first timestamp yields the first entry.
         */
        BifEntry getBifEntry(long absolutePositionUs, boolean dataRequired) {
            BifEntry entry = null;
            synchronized (entryAccessLock) {
                if (entries == null) {
                    return null;
                }

                // search backwards for the last entry at or before the position; the first entry
                // is used for positions before its timestamp
                for (int i = entries.length - 1; i >= 0; i--) {
                    BifEntry candidate = entries[i];
                    // A missing slot ends the search with no result.
                    if (candidate == null) {
                        return null;
                    }
                    if (i == 0 || candidate.timestampUs <= absolutePositionUs) {
                        entry = candidate;
                        // With dataRequired, an index entry whose image has not arrived yet yields
                        // null instead of falling back to an earlier entry.
                        if (entry == null || (dataRequired && entry.data == null)) {
                            entry = null;
                        }
                        break;
                    }
                }
            }
            return entry;
        }

        boolean hasBifEntry(long absolutePositionUs) {
            return getBifEntry(absolutePositionUs, true) != null;
        }

        /**
         * No retrigger target is passed here, because the caller replays the pending request once
         * after the whole file is parsed.
         */
        void load(final byte[] bifData) throws IOException {
            load(new ByteArrayInputStream(bifData), null);
        }

        /**
         * The file is read strictly in sequence: a 64-byte header, then numberOfEntries + 1 index
         * records, then each image in index order. startOffset is only used to size the images,
         * never to seek, so the images must sit contiguously right after the index.
         */
        public void load(InputStream bifStream, BifThumbnailProvider triggerRetrigger) throws IOException {
            final ParsableInputStream input = new ParsableInputStream(bifStream);

            long id = input.readLong();
            if (id != BIF_MAGIC_NUMBER) {
                throw new IOException("Not a BIF file!");
            }
            int version = input.readLittleEndianInt();
            long numberOfEntries = input.readLittleEndianUnsignedInt();
            // The count must fit in an int, because it sizes the entries array and bounds the int
            // loop below.
            if (numberOfEntries >= Integer.MAX_VALUE) {
                throw new IOException("Invalid number of BIF entries: " + numberOfEntries);
            }
            long offsetMultiplierMs = input.readLittleEndianUnsignedInt();
            // A multiplier of zero is treated as 1000.
            if (offsetMultiplierMs == 0) {
                offsetMultiplierMs = 1000;
            }
            long skipped = 0;
            // 20 header bytes have been read, so 44 more reach byte 64. When skip makes no
            // progress, one byte is read instead.
            while (skipped < 44) {  // move to 64th byte
                long n = input.skip((int) (44 - skipped));
                if (n <= 0) {
                    input.readByte();
                    n = 1;
                }
                skipped += n;
            }

            // the index is collected while it is read and published once it is complete
            List<BifEntry> index = new ArrayList<>();
            BifEntry previous = null;
            for (long i = 0; i <= numberOfEntries; i++) {
                BifEntry bifEntry = new BifEntry();
                long timestampMs = input.readLittleEndianUnsignedInt();
                // For example, a stored value of 5 with multiplier 1000 gives 5 × 1000 × 1000 =
                // 5,000,000 µs.
                bifEntry.timestampUs = timestampMs * offsetMultiplierMs * 1000;
                bifEntry.startOffset = input.readLittleEndianUnsignedInt();
                // we need to update the endOffset of the previous entry
                if (previous != null) {
                    // Offsets may not decrease, and the gap between them must fit in an int
                    // because it becomes an array length.
                    if (bifEntry.startOffset < previous.startOffset
                            || bifEntry.startOffset - previous.startOffset > Integer.MAX_VALUE) {
                        throw new IOException("Invalid BIF entry offset: " + bifEntry.startOffset);
                    }
                    previous.endOffset = bifEntry.startOffset;
                }
                // the last bif entry should be a dummy entry that represents where the data ends
                // so we don't add this entry to the index
                if (i < numberOfEntries) {
                    index.add(bifEntry);
                }
                previous = bifEntry;
            }
            synchronized (entryAccessLock) {
                // Publishing the index before any data lets lookups distinguish "known but not
                // loaded" from "no index yet".
                entries = index.toArray(new BifEntry[0]);
            }

            // now load all the data into memory
            for (int i = 0; i < numberOfEntries; i++) {
                BifEntry bifEntry;
                byte[] data;
                long entryTimestampUs;
                int length;
                synchronized (entryAccessLock) {
                    bifEntry = entries[i];
                    // For example, offsets 1000 and 1500 give a 500-byte image.
                    length = (int) (bifEntry.endOffset - bifEntry.startOffset);
                    entryTimestampUs = bifEntry.timestampUs;
                }
                data = input.readBytes(length);
                // A stream that ends early fails the whole load. Images already attached remain
                // usable.
                if (data.length != length) {
                    throw new IOException("Was expecting to read " + length + " but got " + data.length);
                }
                synchronized (entryAccessLock) {
                    bifEntry.data = data;
                }

                if (triggerRetrigger != null) {
                    // Gives the parked request a chance after every image, not only at the end.
                    triggerRetrigger.maybeRetrigger(entryTimestampUs);
                }
            }
        }
    }

    // A negative position replays the pending request unconditionally. Otherwise the request is
    // replayed only when its image is now available.
    private void maybeRetrigger(long positionUs) {
        // The pending request is taken and cleared under the lock, then replayed outside it. This
        // way a second trigger cannot replay the same request again.
        long requestedPositionUs;
        Callback requestedCallback;
        synchronized (lock) {
            if (lastRequestedCallback == null || lastRequestedPositionUs < 0) {
                return;
            }
            // The positionUs argument is only tested for sign. Availability is checked against the
            // pending position itself.
            if (positionUs >= 0 && (bif == null || !bif.hasBifEntry(lastRequestedPositionUs))) {
                return;
            }
            requestedPositionUs = lastRequestedPositionUs;
            requestedCallback = lastRequestedCallback;
            lastRequestedPositionUs = -1L;
            lastRequestedCallback = null;
        }
        getThumbnail(requestedPositionUs, requestedCallback);
    }

    // Guards bif and the pending request pair. It is also taken around the non-streaming parse.
    private final Object lock = new Object();
    // Set once, on the first getThumbnail call, and never reset.
    private boolean initialized;
}
