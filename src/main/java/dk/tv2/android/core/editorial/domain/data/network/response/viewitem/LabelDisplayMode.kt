package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * Whether teasers show their label: as the service decides, always or never.
 */
enum class LabelDisplayMode {
    AUTOMATIC,
    ALWAYS,
    NEVER,
}
