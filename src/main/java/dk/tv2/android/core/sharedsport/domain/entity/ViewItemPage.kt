/*
 * Wraps a page of sport view items, defaulting to an empty persistent list.
 */
package dk.tv2.android.core.sharedsport.domain.entity

import kotlinx.collections.immutable.persistentListOf

data class ViewItemPage(
    val viewItems: List<SportViewItem> = persistentListOf(),
)
