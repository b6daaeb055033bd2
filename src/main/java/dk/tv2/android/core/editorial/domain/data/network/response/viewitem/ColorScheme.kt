package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * Forces the light or dark variant of a colour whatever the app theme is.
 */
enum class ColorScheme {
    LIGHT,
    DARK,
}
