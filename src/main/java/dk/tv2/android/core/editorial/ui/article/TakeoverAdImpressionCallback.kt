package dk.tv2.android.core.editorial.ui.article

/**
 * Bound reference; the returned callback keeps this view model reachable while held.
 */
internal fun CoreArticleViewModel.takeoverAdImpressionCallback(): () -> Unit {
    return ::onTakeoverAdImpression
}
