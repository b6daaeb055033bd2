/*
 * Holds at most one pending sport navigation event. Both event kinds carry a urn and are
 * Serializable.
 */
package dk.tv2.android.core.sharedsport.ui.resolver

import java.io.Serializable

data class SportResolveBridgeState(
    val event: SportEvent? = null,
) {

    data class OpenTournamentEvent(val urn: String) : SportEvent, Serializable

    data class OpenTournamentList(val urn: String) : SportEvent, Serializable

    sealed interface SportEvent : Serializable

}
