/*
 * Renders a sports view for a URN by matching it against two URN shapes and mapping the type
 * segment to a SwatResolvableType. The swat form is tried first and may carry an id query
 * parameter. The cms metadata form is the fallback and pairs the type with the whole URN.
 */
package dk.tv2.android.core.sharedsport.domain.entity.resolver

import androidx.compose.runtime.Composable
import dk.tv2.android.core.common.resolver.ResolverAction
import dk.tv2.android.core.common.resolver.ViewResolver
import dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupView
import dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesView

class SportViewResolver : ViewResolver {
    @Composable
    override fun ResolveView(
        urn: String,
        onClick: (ResolverAction) -> Unit,
        args: Any?,
    ) {
        // If both parsers return null, nothing is composed.
        val resolvedPair = parseUrnWithQuery(urn) ?: parseUrn(urn) ?: return
        val viewType = resolvedPair.first
        val resolvedId = resolvedPair.second

        // The views get the original urn, not the parsed id, and a new enum entry needs its own
        // branch here.
        when (viewType) {
            SwatResolvableType.BannerGroup -> BannerGroupView(urn = urn, onClick = onClick)
            SwatResolvableType.UpcomingMatches -> UpcomingMatchesView(urn, onClick)
        }
    }

    override fun canResolve(type: String): Boolean {
        // Only the cms metadata form is checked, so "urn:tv2:cms:metadata:bannergroup:7" passes
        // but a swat URN does not.
        val resolvedType = parseUrn(type)?.first?.type ?: "UnSupported"
        return SwatResolvableType.containsType(resolvedType)
    }

    private fun parseUrnWithQuery(urn: String): Pair<SwatResolvableType, String?>? {
        val regex = Regex("^urn:tv2:swat:([^?]+)(?:\\?(.+))?$")
        val matchResult = regex.find(urn) ?: return null

        val type = matchResult.groupValues[1]
        // For "urn:tv2:swat:bannergroup?id=42", group 1 is "bannergroup" and group 2 is "id=42",
        // giving id "42". Without a query, the id is null.
        val query = matchResult.groupValues[2].takeIf { it.isNotEmpty() }

        val viewType = SwatResolvableType.fromString(type) ?: return null
        val id = query?.let { parseQueryParams(it)["id"] }

        return Pair(
            viewType,
            id,
        )
    }

    private fun parseUrn(urn: String): Pair<SwatResolvableType, String>? {
        val regex = Regex("^urn:tv2:cms:metadata:([^:]+)(?::([^:]+))?$")
        val matchResult = regex.find(urn) ?: return null

        val type = matchResult.groupValues[1]

        val viewType = SwatResolvableType.fromString(type) ?: return null

        return Pair(
            viewType,
            urn,
        )
    }

    private fun parseQueryParams(query: String): Map<String, String> =
        query.split("&").mapNotNull { param ->
            val keyValue = param.split("=", limit = 2)
            // Parts without "=" are dropped, and the limit turns "a=b=c" into key "a" with value
            // "b=c". For a duplicate key, toMap keeps the last value.
            if (keyValue.size == 2) {
                keyValue[0] to keyValue[1]
            } else {
                null
            }
        }.toMap()
}
