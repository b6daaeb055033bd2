/*
 * Holds one cycling checkpoint as a serializable value, and every field has an empty or zero
 * default.
 */
package dk.tv2.android.core.sharedsport.domain.entity.cycling.checkpoint

import dk.tv2.android.core.sharedsport.domain.entity.table.GenericTable
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, those defaults let decoding succeed when any field is missing from
 * the input.
 */
@Serializable
data class Checkpoint(
    val checkpointType: String = "",
    val distance: Double = 0.0,
    val letter: String = "",
    val id: String = "",
    val name: String = "",
    val participants: GenericTable = GenericTable(),
)
