package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * The size of a headline as the editorial service gives it.
 */
enum class FontSize {
    XXSMALL,
    XSMALL,
    SMALL,
    MEDIUM,
    LARGE,
    XLARGE,
}
