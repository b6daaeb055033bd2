package dk.tv2.android.core.editorial.ui.article

import com.google.android.gms.ads.LoadAdError

/**
 * Bound reference; the returned callback keeps this view model reachable while held.
 */
internal fun CoreArticleViewModel.takeoverAdFailedToLoadCallback(): (LoadAdError) -> Unit {
    return ::onTakeoverAdFailedToLoad
}
