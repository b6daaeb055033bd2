/*
 * Adds viewType to ViewItem so each sport item can name its own SportViewItemType.
 */
package dk.tv2.android.core.sharedsport.domain.entity

import dk.tv2.android.core.common.network.ViewItem

interface SportViewItem: ViewItem {
        val viewType: SportViewItemType
}
