/*
 * Carries one item's layout, styling, label and reference fields as sixteen nullable properties,
 * so each consumer must handle any absent value.
 */
package dk.tv2.android.core.domain.data.network.response.appservice

data class ItemResponse(
    val cellType: String?,
    val height: Int?,
    val image: String?,
    val isBreaking: Boolean?,
    val isLarge: Boolean?,
    val isLive: Boolean?,
    val label: String?,
    val labelColor: String?,
    val provider: String?,
    val referenceId: String?,
    val referenceType: String?,
    val showsTimeAsTagLine: Boolean?,
    val textColor: String?,
    val textSize: String?,
    val time: Long?,
    val title: String?
)
