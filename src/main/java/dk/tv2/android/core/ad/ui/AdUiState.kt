/*
 * Models each state an ad slot can take for a Compose UI as one sealed hierarchy, and every
 * variant carries isLiveBlogAd. Banner and Adnami hold an ad unit id, a GMS listener and a size.
 * Midscroll and Takeover hold a NativeAd plus visibility and offset callbacks. Loading and Error
 * carry only the flag. Because the lifecycle lambdas are data-class properties, two states compare
 * equal only when they hold the same lambda instances.
 */
package dk.tv2.android.core.ad.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import dk.tv2.android.core.ad.domain.model.GMSAdListener
import dk.tv2.android.core.ad.domain.model.NativeAd
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * isLiveBlogAd is open so each variant overrides it in its own constructor and forwards the same
 * value to the base.
 */
sealed class AdUiState(
    open val isLiveBlogAd: Boolean,
) {

    /**
     * adSizes lists several sizes as integer pairs. request defaults to null and impressionCount
     * to 0, so callers pass them only once known.
     */
    data class Banner(
        override val isLiveBlogAd: Boolean,
        val adListener: GMSAdListener,
        val adSizes: PersistentList<Pair<Int, Int>>,
        val adUnitId: String,
        val height: Int,
        val impressionCount: Int = 0,
        val isFragmentAware: Boolean,
        val isLoading: Boolean,
        val onDestroy: () -> Unit,
        val onPause: () -> Unit,
        val onResume: () -> Unit,
        val request: AdManagerAdRequest? = null,
    ) : AdUiState(isLiveBlogAd)

    /**
     * Unlike Banner, this holds a single AdSize, adds a string key and has no request field.
     */
    data class Adnami(
        override val isLiveBlogAd: Boolean,
        val adListener: GMSAdListener,
        val adSize: AdSize,
        val adUnitId: String,
        val height: Int,
        val impressionCount: Int = 0,
        val isFragmentAware: Boolean,
        val isLoading: Boolean,
        val key: String,
        val onDestroy: () -> Unit,
        val onPause: () -> Unit,
        val onResume: () -> Unit,
    ) : AdUiState(isLiveBlogAd)

    /**
     * Carries no ad data, so the UI can only use isLiveBlogAd to pick a layout.
     */
    data class Loading(
        override val isLiveBlogAd: Boolean,
    ) : AdUiState(isLiveBlogAd)

    data class Error(
        override val isLiveBlogAd: Boolean,
    ) : AdUiState(isLiveBlogAd)

    /**
     * offset and imageOffset start at 0.dp, and isLoading defaults to true until a caller builds a
     * copy with it false.
     */
    data class Midscroll(
        override val isLiveBlogAd: Boolean,
        val imageOffset: Dp = 0.dp,
        val impressionCount: Int = 0,
        val isFragmentAware: Boolean,
        val isLoading: Boolean = true,
        val isTop: Boolean,
        val key: String,
        val nativeAd: NativeAd,
        val offset: Dp = 0.dp,
        val onDestroy: () -> Unit,
        val onIsVisibleChanged: (Boolean) -> Unit,
        val onOffsetValueChange: (Float, Int) -> Unit,
        val onPause: () -> Unit,
        val onResume: () -> Unit,
        val onSuccessfullyLoaded: () -> Unit,
    ) : AdUiState(isLiveBlogAd) {
        companion object {
            /**
             * Builds a ready state showing NativeAd.DebugImage with isLoading false. Every
             * callback is a no-op except onOffsetValueChange, which is passed through so offset
             * handling can still be exercised.
             */
            fun debug(
                key: String,
                onOffsetValueChange: (Float, Int) -> Unit,
            ) = Midscroll(
                key = key,
                isLiveBlogAd = false,
                isFragmentAware = false,
                isLoading = false,
                isTop = false,
                nativeAd = NativeAd.DebugImage,
                onDestroy = { },
                onResume = { },
                onPause = { },
                onSuccessfullyLoaded = { },
                onIsVisibleChanged = { },
                onOffsetValueChange = onOffsetValueChange,
            )
        }
    }

    /**
     * offsetMap keeps a pair of Dp values per string key, starting empty. onOffsetValueChange
     * takes an extra String compared with Midscroll.
     */
    data class Takeover(
        override val isLiveBlogAd: Boolean,
        val impressionCount: Int = 0,
        val isFragmentAware: Boolean,
        val isLoading: Boolean = true,
        val isTop: Boolean,
        val nativeAd: NativeAd,
        val offsetMap: PersistentMap<String, Pair<Dp, Dp>> = persistentMapOf(),
        val onDestroy: () -> Unit,
        val onIsVisibleChanged: (Boolean) -> Unit,
        val onOffsetValueChange: (Float, Int, String) -> Unit,
        val onPause: () -> Unit,
        val onResume: () -> Unit,
        val onSuccessfullyLoaded: () -> Unit,
    ) : AdUiState(isLiveBlogAd) {
        companion object {
            /**
             * Mirrors Midscroll.debug, but the caller supplies the offsetMap instead of a key.
             */
            fun debug(
                offsetMap: PersistentMap<String, Pair<Dp, Dp>>,
                onOffsetValueChange: (Float, Int, String) -> Unit,
            ) = Takeover(
                isLiveBlogAd = false,
                isFragmentAware = false,
                isLoading = false,
                offsetMap = offsetMap,
                isTop = false,
                nativeAd = NativeAd.DebugImage,
                onDestroy = {},
                onResume = {},
                onPause = {},
                onSuccessfullyLoaded = {},
                onIsVisibleChanged = {},
                onOffsetValueChange = onOffsetValueChange
            )
        }
    }
}
