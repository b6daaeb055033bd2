/*
 * Groups four click listeners, for teasers, promos, live deck and service messages, into one
 * object so they can be passed along together.
 */
package dk.tv2.nyhedscenter.util.listener

import dk.tv2.android.core.ui.livedeck.LivedeckClickListener
import dk.tv2.android.core.ui.promo.PromoClickListener
import dk.tv2.android.core.ui.servicemmessage.ServiceMessageClickListener
import dk.tv2.android.core.ui.teaserlist.NewTeaserClickListener

class ListenerHolder(
    val teaserClickListener: NewTeaserClickListener,
    val promoClickListener: PromoClickListener,
    val liveDeckClickListener: LivedeckClickListener,
    val serviceMessageClickListener: ServiceMessageClickListener
)
