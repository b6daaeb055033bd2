/*
 * Response body shared by the editorial endpoints: view items plus their context, both nullable.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import dk.tv2.android.core.common.network.ViewItem
import kotlinx.collections.immutable.PersistentList

data class Content(
    val views: PersistentList<ViewItem>?,
    val dataContext: DataContext?,
)
