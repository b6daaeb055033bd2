/*
 * Wraps another ThumbnailLoader with a disk cache keyed by a hash of the URI. A cache hit is
 * streamed straight from its file. A miss streams from the delegate through CachingInputStream,
 * which copies every byte it passes on into a temporary file beside the cache file. On close, that
 * temporary file becomes the cache file only if the delegate was read to its end; otherwise it is
 * deleted. Every cache path handed out is remembered, so dispose can delete them after disposing
 * the delegate when cleanOnDispose is set.
 */
package com.branovex.sdk.thumbs;

import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.branovex.utils.IOUtils;
import com.branovex.utils.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A convenience wrapper for the {@link ThumbnailLoader} interface which adds
 * a simple disk cache mechanism.
 *
 * If you use your own caching strategy you do not want to use this but the disk cache could be useful for debugging
 * and development since it makes it easy to persist the data and load it prefilled in subsequent runs.
 */
public class CachedThumbnailLoader implements ThumbnailLoader {

    private static final String TAG = "CachedThumbnailLoader";

    private final ThumbnailLoader delegate;
    private final File cacheDir;
    private final boolean cleanOnDispose;
    /**
     * Cache files named by this instance; other files in the directory are never deleted. It also
     * serves as the lock for creating the directory.
     */
    private final List<File> cachedData = new ArrayList<>();

    public CachedThumbnailLoader(ThumbnailLoader delegate, boolean cleanOnDispose) {
        // Uses a "thumbnail-cache" folder inside the application's cache directory.
        this(delegate, new File(PlayerSDK.getContext().getCacheDir(), "thumbnail-cache"), cleanOnDispose);
    }

    public CachedThumbnailLoader(ThumbnailLoader delegate, File cacheDir, boolean cleanOnDispose) {
        // Only the delegate is checked for null; a null cacheDir surfaces later, when a cache file
        // is resolved.
        Objects.requireNonNull(delegate, "NULL delegate not permitted");
        this.delegate = delegate;
        this.cacheDir = cacheDir;
        this.cleanOnDispose = cleanOnDispose;
    }

    @Override
    public boolean isStreamingSupported() {
        // Reports the delegate's capability, even though cache hits are always served as streams.
        return this.delegate.isStreamingSupported();
    }

    @Override
    public InputStream loadStream(Uri uri) throws Exception {
        // A cache file is only put in place once its stream reaches the delegate's end. An
        // existing file is therefore served as a full copy without asking the delegate.
        final File cacheFile = getCacheFile(uri);
        if (cacheFile.exists()) {
            return new BufferedInputStream(new FileInputStream(cacheFile));
        }
        InputStream input = this.delegate.loadStream(uri);
        return new CachingInputStream(input, cacheFile);
    }

    @Override
    public byte[] load(Uri uri) throws Exception {
        // Going through loadStream means byte loads also fill the cache. If the whole stream is
        // consumed before close, the cache file is put in place.
        InputStream stream = loadStream(uri);
        try {
            return IOUtils.toByteArray(stream);
        } finally {
            stream.close();
        }
    }

    /**
     * Each byte gives two hex digits, so 0x0A adds "0a" and keys are 32 characters long.
     * Subclasses may override the key.
     */
    protected String getCacheKey(String uriString) {
        try {
            // Any failure other than a missing MD5 algorithm propagates. The hashCode fallback
            // gives a shorter key of varying length.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(uriString.getBytes());
            byte[] messageDigestBytes = messageDigest.digest();
            StringBuilder hexString = new StringBuilder();
            for (byte digest : messageDigestBytes) {
                // Integer.toHexString drops leading zeros, so bytes below 0x10 need an explicit
                // '0' to keep two digits each.
                if ((0xFF & digest) < 0x10) {
                    hexString.append('0');
                }
                hexString.append(Integer.toHexString(0xFF & digest));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // just in case we don't have the md5 algorithm fall back to a simple hashCode
            return Integer.toHexString(uriString.hashCode());
        }

    }

    private File getCacheFile(Uri uri) {
        // Equal URI strings map to the same file, so two loads of one URI share a cache entry.
        String cacheKey = getCacheKey(uri.toString());
        synchronized (cachedData) {
            // The directory is created lazily, on first use, under the same lock that records the
            // paths.
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
            }
            File cacheFile = new File(this.cacheDir, cacheKey);
            // The contains check keeps repeated loads of one URI from listing its file twice.
            if (!cachedData.contains(cacheFile)) {
                cachedData.add(cacheFile);
            }
            return cacheFile;
        }
    }

    @Override
    public void dispose() {
        this.delegate.dispose();
        if (this.cleanOnDispose) {
            synchronized (cachedData) {
                for (File file : cachedData) {
                    tryToDeleteFile(file);
                }
            }
        }
    }

    /**
     * A missing file is a no-op. Failures are only logged, so dispose and close never throw
     * because of deletion.
     */
    private static void tryToDeleteFile(File file) {
        if (!file.exists()) {
            return;
        }
        try {
            boolean deleted = file.delete();
            if (!deleted) {
                Log.w(TAG, "Unable to delete cache file " + file.getAbsolutePath());
            }
        } catch (Exception e) {
            Log.e(TAG, "Error while deleting cache file " + file.getAbsolutePath());
        }
    }

    /**
     * Tees the delegate's stream into a temporary cache file. Reads, and skips done by reading,
     * return data as usual and also append it to the file. Any read error deletes the temporary
     * file before rethrowing.
     */
    private static class CachingInputStream extends InputStream {

        /**
         * Scratch space used only by skip, which reads bytes instead of skipping them so they
         * still reach the cache.
         */
        private final byte[] buffer = new byte[1024 * 4];

        private final InputStream input;
        private final File file;

        private OutputStream outputStream;
        private File tempFile;
        /**
         * Set by any read or skip that hits the delegate's end. It decides at close whether the
         * copy is complete.
         */
        private boolean isDelegateEos;
        CachingInputStream(InputStream input, File file) {
            this.input = input;
            this.file = file;
        }

        OutputStream out() throws IOException {
            if (outputStream == null) {
                // Created on the first byte read, in the cache directory, so an empty stream never
                // creates a file. Keeping it in the same directory keeps the final rename within
                // one folder.
                tempFile = File.createTempFile("cache-", ".tmp", file.getParentFile());
                outputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
            }
            return outputStream;
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            try {
                int result = input.read(buffer);
                if (result != -1) {
                    out().write(buffer, 0, result);
                } else {
                    isDelegateEos = true;
                }
                return result;
            } catch (IOException e) {
                throw handleError(e);
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            try {
                int result = input.read(buffer, offset, length);
                if (result != -1) {
                    // Only the range the delegate actually filled, starting at offset, is copied.
                    out().write(buffer, offset, result);
                } else {
                    isDelegateEos = true;
                }
                return result;
            } catch (IOException e) {
                throw handleError(e);
            }
        }

        @Override
        public int read() throws IOException {
            try {
                final int result = input.read();
                if (result != -1) {
                    final OutputStream out = out();
                    // A single byte is written only when one was read, because -1 marks the end,
                    // not data.
                    out.write(result);
                } else {
                    isDelegateEos = true;
                }
                return result;
            } catch (IOException e) {
                throw handleError(e);
            }
        }

        @Override
        public long skip(long byteCount) throws IOException {
            try {

                long result = 0L;
                int count = input.read(buffer, 0, (int)Math.min(buffer.length, byteCount - result));
                while (count != -1) {
                    out().write(buffer, 0, count);
                    result += count;
                    if (result == byteCount) {
                        break;
                    }
                    else if (result > byteCount) {
                        throw new IOException("Error while skipping data. Was trying to skip " + byteCount + " but skipped " + result);
                    }

                    count = input.read(buffer, 0, (int) Math.min(buffer.length, byteCount - result));
                }
                if (count == -1) {
                    isDelegateEos = true;
                }
                return  result;
            } catch (IOException e) {
                throw handleError(e);
            }
        }

        /**
         * Closes and removes the partial copy, then returns the exception so the caller can
         * rethrow it.
         */
        private IOException handleError(IOException e) throws IOException {
            // something went wrong we clean the file
            IOUtils.closeQuietly(outputStream);

            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
            return e;
        }

        @Override
        public void close() throws IOException {
            super.close();
            input.close();
            IOUtils.closeQuietly(outputStream);
            if (tempFile != null) {
                if (isDelegateEos && tempFile.exists()) {
                    if (!tempFile.renameTo(file)) {
                        tryToDeleteFile(tempFile);
                    }
                } else {
                    // incomplete download
                    // we clean the file
                    tryToDeleteFile(tempFile);
                }
            }
        }
    }

}
