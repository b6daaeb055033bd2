/*
 * Holds one titled, colored progress entry with an Int id, a Double percentage and a separate
 * value string.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.designsystem.DynamicColor

data class EditorialElectionResultsProgress(
    val color: DynamicColor,
    val id: Int,
    val percentage: Double,
    val title: String,
    val value: String,
)
