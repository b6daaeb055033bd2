/*
 * Editorial view item carrying optional HTML, external script entries and a script attribute.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import java.util.UUID
import kotlinx.collections.immutable.PersistentList

/**
 * The default uuid is random per instance, so items with equal content still compare unequal.
 */
data class EditorialHTMLContent(
    override val viewType: EditorialViewItemType,
    val externalScripts: PersistentList<String>?,
    val html: String?,
    val scriptAttribute: String?,
    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString()
) : EditorialViewItem
