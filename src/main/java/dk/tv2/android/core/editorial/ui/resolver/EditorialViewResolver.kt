/*
 * Turns URN strings into Compose views. Two parsers exist: one for `urn:tv2:navl:` URNs carrying a
 * query string, and one for plain `urn:tv2:cms:metadata:` URNs. `canResolve` and `ResolveView` try
 * them in the same order, so any URN accepted by one is parsed the same way by the other. The
 * parsed type then picks either a teaser deck or a teaser list built from the caller's args.
 */
package dk.tv2.android.core.editorial.ui.resolver

import androidx.compose.runtime.Composable
import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.common.resolver.ViewResolver
import dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck.TeaserDeckView
import dk.tv2.android.core.editorial.ui.teaserlist.teaserlistview.TeaserListView
import dk.tv2.android.core.editorial.ui.teaserlist.teaserlistview.TeaserListViewArgs

/**
 * Resolves app-specific URN types into displayable Views.
 */
class EditorialViewResolver(
    private val isFragmentAware: Boolean,
) : ViewResolver {

    /**
     * Parsed form of a URN; the subject and region flags stay false unless a navl query sets them.
     */
    private data class URNItem(
        val type: EditorialResolvableType,
        val id: String?,
        val supportsSubjects: Boolean = false,
        val supportsRegions: Boolean = false
    )

    override fun canResolve(urn: String): Boolean {
        // First try to parse as URN with query parameters
        parseUrnWithQuery(urn)?.let { return true }
        // Then try to parse as regular URN
        return parseUrn(urn) != null
    }

    @Composable
    override fun ResolveView(
        urn: String,
        onClick: (ResolverAction) -> Unit,
        args: Any?
    ) {
        // A navl URN without a query string is rejected by the first parser and does not match the
        // second pattern, so nothing is drawn.
        val item = parseUrnWithQuery(urn) ?: parseUrn(urn) ?: return

        when (item.type) {
            EditorialResolvableType.WeatherCarousel -> {
                TeaserDeckView(
                    item.id ?: urn,
                    isFragmentAware = isFragmentAware,
                    onTeaserClick = onClick
                )
            }

            EditorialResolvableType.Section -> {
                // Section and Event draw nothing unless `args` is a `TeaserListViewArgs`; the
                // caller's id is kept when the URN supplies none.
                val teaserListViewArgs = args as? TeaserListViewArgs ?: return

                TeaserListView(
                    teaserListViewArgs.copy(
                        id = item.id ?: teaserListViewArgs.id,
                        isLazy = teaserListViewArgs.isLazy,
                        supportsSubjects = item.supportsSubjects,
                        supportsRegions = item.supportsRegions
                    )
                )
            }

            EditorialResolvableType.Event -> {
                val teaserListViewArgs = args as? TeaserListViewArgs ?: return

                // Unlike Section, which keeps the caller's `isLazy`, Event always forces a lazy
                // list.
                TeaserListView(
                    teaserListViewArgs.copy(
                        resolvableType = teaserListViewArgs.resolvableType,
                        id = item.id ?: teaserListViewArgs.id,
                        isLazy = true,
                        supportsSubjects = item.supportsSubjects,
                        supportsRegions = item.supportsRegions
                    )
                )
            }

            EditorialResolvableType.SectionPreview -> {
                TeaserDeckView(item.id ?: urn, isFragmentAware = isFragmentAware, onTeaserClick = onClick, teaserStyle = "landscape")
            }

            EditorialResolvableType.LatestNewsDeck -> {
                TeaserDeckView(item.id ?: urn, isFragmentAware = isFragmentAware, onTeaserClick = onClick)
            }
        }
    }

    private fun parseUrnWithQuery(urn: String): URNItem? {
        // Group 1 takes everything before the first '?' and group 2 is the optional query; when
        // the query is absent, `destructured` yields an empty string for it.
        val urnWithQueryPattern = Regex("^urn:tv2:navl:([^?]+)(?:\\?(.+))?\$")
        val result = urnWithQueryPattern.find(urn) ?: return null
        val (typeString, queryString) = result.destructured

        val type = EditorialResolvableType.fromString(typeString)
        if (type == null) {
            return null
        }

        // For example, `?id=5&supportsRegions=true` gives id "5", regions true and subjects false;
        // a flag is set only by the exact lowercase value "true".
        return if (queryString.isNotEmpty()) {
            val params = parseQueryParams(queryString)
            URNItem(
                type = type,
                id = params["id"],
                supportsSubjects = params["supportsSubjects"] == "true",
                supportsRegions = params["supportsRegions"] == "true"
            )
        } else {
            null // If no query params in URN format, it's not a valid format
        }
    }

    private fun parseUrn(urn: String): URNItem? {
        // The optional second segment is matched but not read; the whole URN becomes the id. A
        // third colon segment makes the match fail.
        val urnPattern = Regex("^urn:tv2:cms:metadata:([^:]+)(?::([^:]+))?\$")
        val result = urnPattern.find(urn) ?: return null

        val (typeRaw) = result.destructured

        val type = EditorialResolvableType.fromString(typeRaw)
        if (type == null) {
            return null
        }

        return URNItem(
            type = type,
            id = urn
        )
    }

    private fun parseQueryParams(query: String): Map<String, String> {
        return query.split("&")
            .mapNotNull { param ->
                val parts = param.split("=", limit = 2)
                // Pairs without '=' are dropped, and a value keeps any later '='. Values are not
                // URL-decoded, and for a repeated key `toMap` keeps the last one.
                if (parts.size == 2) parts[0] to parts[1] else null
            }
            .toMap()
    }
}
