package dk.tv2.android.core.common.network

import java.util.UUID

/**
 * Stands for an item whose viewType this app does not know; it is shown as nothing.
 */
data class UnsupportedViewItem(
    override val uuid: String = UUID.randomUUID().toString(),
) : ViewItem
