package dk.tv2.android.core.domain.data.network.response.viewitem

import dk.tv2.android.core.common.network.ViewItem

/**
 * A view item every app of the core library can show, whatever its editorial or sport source.
 */
interface CommonViewItem : ViewItem {
    val viewType: CommonViewItemType
}
