// Stand-in for com.branovex.sdk.thumbs.VttThumbnailProvider of the vendor player SDK's thumbnails plugin
// (not served by any registry): thumbnails listed in a WebVTT file, one cue per thumbnail
// ("start --> end" then "image.jpg" or "image.jpg#xywh=x,y,w,h"; image URLs relative to the VTT file).
package com.branovex.sdk.thumbs;

import android.net.Uri;

import com.branovex.android.player.PlayerController;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

class VttThumbnailProvider extends AbstractThumbnailProvider {
    VttThumbnailProvider(ThumbnailLoader loader, PlayerController playerController, Uri sourceUri) {
        super(loader, playerController, sourceUri);
    }

    @Override
    protected void loadIndex() throws Exception {
        byte[] vtt;
        synchronized (loader) {
            vtt = loader.load(sourceUri);
        }
        index.clear();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(vtt), StandardCharsets.UTF_8));
        String line;
        long startUs = -1;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.contains("-->")) {
                startUs = parseTimeUs(line.substring(0, line.indexOf("-->")).trim());
            } else if (startUs >= 0 && !line.isEmpty()) {
                index.add(createEntry(startUs, line));
                startUs = -1;
            }
        }
    }

    private ThumbnailEntry createEntry(long startUs, String target) {
        ThumbnailEntry entry = new ThumbnailEntry();
        entry.timestampUs = startUs;
        String image = target;
        int fragment = target.indexOf("#xywh=");
        if (fragment >= 0) {
            image = target.substring(0, fragment);
            String[] rect = target.substring(fragment + 6).split(",");
            entry.x = Integer.parseInt(rect[0].trim());
            entry.y = Integer.parseInt(rect[1].trim());
            entry.w = Integer.parseInt(rect[2].trim());
            entry.h = Integer.parseInt(rect[3].trim());
        }
        entry.imageUri = Uri.parse(java.net.URI.create(sourceUri.toString()).resolve(image).toString());
        return entry;
    }

    /** "hh:mm:ss.mmm" or "mm:ss.mmm" to microseconds. */
    private static long parseTimeUs(String time) {
        String[] parts = time.split(":");
        double seconds = 0;
        for (String part : parts) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return Math.round(seconds * 1_000_000);
    }
}
