/*
 * Holds the section list's UI state, which starts as loading with no content and no error,
 * together with the section click handler.
 */
package dk.tv2.nyhedscenter.sectionlist

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.Content
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionView

data class SectionListState(
    val onSectionItemClick: (SectionView) -> Unit,
    val isError: Boolean = false,
    val isLoading: Boolean = true,
    val content: Content? = null,
)
