/*
 * Callback for promo row taps: opening a promo, or closing it.
 */
package dk.tv2.android.core.ui.promo

import dk.tv2.android.core.domain.entity.teaser.PromoTeaser

interface PromoClickListener {
    fun onOpenPromoClicked(promo: PromoTeaser)
    fun onClosePromoClicked(promo: PromoTeaser)
}
