/*
 * Background string plus items grouped as a list of TeaserSection lists.
 */
package dk.tv2.android.core.domain.entity.article

import dk.tv2.android.core.domain.entity.teaser.TeaserSection

data class Related(val background: String, val items: List<List<TeaserSection>>)
