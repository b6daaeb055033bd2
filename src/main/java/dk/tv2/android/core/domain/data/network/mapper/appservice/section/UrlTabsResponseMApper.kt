/*
 * Copies the title and url of a UrlTabResponse into a UrlTab entity, with no fallbacks applied.
 */
package dk.tv2.android.core.domain.data.network.mapper.appservice.section

import dk.tv2.android.core.domain.data.network.response.appservice.section.UrlTabResponse
import dk.tv2.android.core.domain.entity.section.appservice.UrlTab

fun UrlTabResponse.toEntity(): UrlTab {
    return UrlTab(
            title = this.title,
            url = this.url
    )
}
