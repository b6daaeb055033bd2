/*
 * Fills a default-constructed, mutable Section from a section response inside an apply block,
 * giving each nullable field a fallback such as an empty string, false, 0, an empty list or
 * ChartbeatSection.EMPTY. Statistics and tournaments go through their own toEntity mappers, and
 * the type string goes through parseType.
 */
package dk.tv2.android.core.domain.data.network.mapper.section

import dk.tv2.android.core.domain.data.network.response.section.SectionResponse
import dk.tv2.android.core.domain.entity.section.ChartbeatSection
import dk.tv2.android.core.domain.entity.section.Section
import dk.tv2.android.core.domain.entity.section.SectionType

fun SectionResponse.toEntity(): Section {
    return Section().apply {
        identifier = this@toEntity.identifier ?: ""
        title = this@toEntity.title ?: ""
        hexColor = this@toEntity.hex_color ?: ""
        type = parseType(this@toEntity.type)
        statistics = this@toEntity.statistics?.toEntity() ?: ChartbeatSection.EMPTY
        isDependsOnRegion = this@toEntity.depends_on_region ?: false
        sortOrder = this@toEntity.sort_order ?: 0
        vocabularySections = this@toEntity.vocabulary_sections ?: emptyList()
        tournaments = this@toEntity.section_tournaments?.map { it.toEntity() } ?: emptyList()
        isSelected = false
        associatedSportId = this@toEntity.associated_sport_id ?: ""
        tournamentId = this@toEntity.tournament_id ?: ""
    }
}

/**
 * Compares the string against each SectionType name ignoring case; null or unmatched input gives
 * SectionType.None.
 */
private fun parseType(type: String?): SectionType {
    return SectionType.values().firstOrNull { type?.lowercase() == it.name.lowercase() } ?: SectionType.None
}
