/*
 * Defines the closed set of click outcomes that a resolved view reports through its onClick
 * callback, each carrying the link, urn or teaser involved.
 */
package dk.tv2.android.core.common.resolver

sealed class ResolverAction {
    data class OpenBannerLink(val deeplink: String, val appStore: String) : ResolverAction()
    data class OpenPlayLink(val playLink: String) : ResolverAction()
    data class OpenSportEditorialList(val deeplink: String) : ResolverAction()
    data class OpenTournamentList(val urn: Any) : ResolverAction()
    data class HandleTeaserClick(val teaser: Any) : ResolverAction()
}
