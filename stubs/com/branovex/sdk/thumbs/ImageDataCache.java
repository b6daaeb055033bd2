// Stand-in for com.branovex.sdk.thumbs.ImageDataCache of the vendor player SDK's thumbnails plugin (not
// served by any registry): keeps the loaded thumbnail images by URI and cuts an entry's tile out of them.
package com.branovex.sdk.thumbs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

class ImageDataCache {
    private final Map<Uri, byte[]> images = new HashMap<>();

    /** Loads the entry's image unless it is already kept, and marks the entry loaded. */
    void load(ThumbnailEntry entry, ThumbnailLoader loader) throws Exception {
        byte[] data;
        synchronized (images) {
            data = images.get(entry.imageUri);
        }
        if (data == null) {
            synchronized (loader) {
                data = loader.load(entry.imageUri);
            }
            synchronized (images) {
                images.put(entry.imageUri, data);
            }
        }
        entry.dataLoaded = true;
    }

    /** The entry's thumbnail, or null when its image is not loaded or cannot be decoded. */
    Bitmap get(ThumbnailEntry entry) {
        byte[] data;
        synchronized (images) {
            data = images.get(entry.imageUri);
        }
        if (data == null) {
            return null;
        }
        Bitmap image = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (image == null) {
            return null;
        }
        int left;
        int top;
        int width;
        int height;
        if (entry.gridSize != null) {
            width = image.getWidth() / Math.max(1, entry.gridSize.x);
            height = image.getHeight() / Math.max(1, entry.gridSize.y);
            left = entry.x * width;
            top = entry.y * height;
        } else {
            left = entry.x;
            top = entry.y;
            width = entry.w > 0 ? entry.w : image.getWidth();
            height = entry.h > 0 ? entry.h : image.getHeight();
        }
        if (left == 0 && top == 0 && width == image.getWidth() && height == image.getHeight()) {
            return image;
        }
        width = Math.min(width, image.getWidth() - left);
        height = Math.min(height, image.getHeight() - top);
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(image, left, top, width, height);
    }

    /** Drops the entry's image and marks the entry not loaded. */
    void delete(ThumbnailEntry entry) {
        synchronized (images) {
            images.remove(entry.imageUri);
        }
        entry.dataLoaded = false;
    }
}
