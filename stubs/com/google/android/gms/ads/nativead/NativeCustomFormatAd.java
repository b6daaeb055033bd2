// Stand-in for Google Mobile Ads SDK (play-services-ads 19.x): nativead.NativeCustomFormatAd and its listeners.
// This stand-in never loads one; the app implements it for its debug ad.
package com.google.android.gms.ads.nativead;

import androidx.annotation.Nullable;
import com.google.android.gms.ads.MediaContent;
import java.util.List;

public interface NativeCustomFormatAd {
    @Nullable
    List<String> getAvailableAssetNames();

    @Nullable
    String getCustomFormatId();

    void performClick(String assetName);

    void recordImpression();

    void destroy();

    @Nullable
    MediaContent getMediaContent();

    @Nullable
    NativeAd.Image getImage(String assetName);

    @Nullable
    CharSequence getText(String assetName);

    @Nullable
    DisplayOpenMeasurement getDisplayOpenMeasurement();

    interface DisplayOpenMeasurement {
    }

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
