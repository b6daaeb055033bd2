package dk.tv2.android.core.editorial.domain.data.database.region

import java.io.Serializable

/**
 * isSelected defaults to false. All fields must stay Serializable for Java serialization to work.
 */
data class RegionEntity(
    val id: String,
    val title: String,
    val isSelected: Boolean = false,
) : Serializable
