/*
 * One callback that reports which Teaser the user tapped in a teaser list.
 */
package dk.tv2.android.core.ui.teaserlist

import dk.tv2.android.core.domain.entity.teaser.Teaser

interface NewTeaserClickListener {
    fun onTeaserClicked(teaser: Teaser)
}
