/*
 * Converts an app-service section response into a Section entity, copying fields as they are and
 * mapping each section tab through its own toEntity.
 */
package dk.tv2.android.core.domain.data.network.mapper.appservice.section

import dk.tv2.android.core.domain.data.network.response.appservice.section.SectionResponse
import dk.tv2.android.core.domain.entity.section.appservice.Section

/**
 * Only associatedSport gets a fallback, an empty string, and isSelected always starts false.
 */
fun SectionResponse.toEntity(): Section {
    return Section(
            sectionId = this.sectionId,
            title = this.title,
            type = this.type,
            color = this.color,
            statistics = this.statistics,
            sortOrder = this.sortOrder,
            contentURL = this.contentURL,
            associatedSport = this.associatedSport ?: "",
            sectionTabs = this.sectionTabs.map { it.toEntity() },
            isSelected = false
    )
}
