package dk.tv2.android.core.domain.data.network.mapper.appservice.section

import dk.tv2.android.core.domain.data.network.response.appservice.section.SectionResponse
import dk.tv2.android.core.domain.entity.section.appservice.Section

/**
 * Only associatedSport gets a fallback here, becoming an empty string when missing. Every mapped
 * section starts neither selected nor favorite.
 */
fun SectionResponse.toEntity(): Section {
    return Section(
            identifier = this.sectionId,
            title = this.title,
            type = this.type,
            hexColor = this.color,
            statistics = this.statistics,
            sortOrder = this.sortOrder,
            urlPath = this.contentURL,
            associatedSportIdentifier = this.associatedSport ?: "",
            tabs = this.sectionTabs.map { it.toEntity() },
            selected = false,
            favorite = false
    )
}
