/*
 * Wraps a list of ListItem values as one response object.
 */
package dk.tv2.android.core.domain.data.network.response.teaser

import dk.tv2.android.core.domain.entity.teaser.ListItem

data class TeaserItemsResponse(val items: List<ListItem>)
