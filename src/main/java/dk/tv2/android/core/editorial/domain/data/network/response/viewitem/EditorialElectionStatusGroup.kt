package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

/**
 * One figure of an election status widget, e.g. "98" of "/98" "Kommuner optalt".
 */
data class EditorialElectionStatusGroup(
    val primaryValue: String?,
    val secondaryValue: String?,
    val title: String,
)
