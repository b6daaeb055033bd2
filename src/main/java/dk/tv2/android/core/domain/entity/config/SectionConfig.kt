/*
 * Groups the promos and URL tabs of one section; sectionId defaults to "-1".
 */
package dk.tv2.android.core.domain.entity.config

import java.io.Serializable

class SectionConfig(
    val sectionId: String = "-1",
    val promos: List<Promo> = emptyList(),
    val urlTabs: List<UrlTab> = emptyList()
) : Serializable
