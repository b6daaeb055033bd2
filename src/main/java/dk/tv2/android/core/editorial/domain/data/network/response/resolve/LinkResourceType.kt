package dk.tv2.android.core.editorial.domain.data.network.response.resolve

/**
 * Read by constant name from the resolve response.
 */
@Suppress("EnumNaming", "EnumEntryName")
enum class LinkResourceType {
    article,
    reel,
    liveblog,
    external,
    internal,
    deeplink,
    brightcove,
    unresolved,
}
