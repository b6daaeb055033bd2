/*
 * Shows a list of TeaserSection rows in a RecyclerView and picks each row's layout from the
 * referenceType of the first ListItem in the section's first TeaserItems. Ad rows are tracked in
 * viewHolders while they are bound or attached. A takeover ad or fallback ad that arrives later
 * through populateAds or populateFallbackAds is stored and put into every tracked ad row that is
 * still empty, and rows attached afterwards receive the stored ad. The live blog row is held in
 * livePlayerViewHolder between attach and detach, and takeLifecycle must run before such rows bind
 * if they are to get a non-null lifecycle.
 */
package dk.tv2.android.core.ui.teaserlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.formats.NativeCustomTemplateAd
import dk.tv2.android.core.domain.entity.ad.AdBlock
import dk.tv2.android.core.domain.entity.teaser.AdTeaser
import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.LiveTeaser
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.entity.teaser.TeaserItems
import dk.tv2.android.core.domain.entity.teaser.TeaserSection
import dk.tv2.android.core.domain.entity.teaser.TeaserServiceMessage
import dk.tv2.android.core.domain.entity.teaser.TeaserShortcut
import dk.tv2.android.core.domain.interfaces.IPromoController
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.ad.FallBackAdView
import dk.tv2.android.core.ui.ad.TeaserTakeOverAdView
import dk.tv2.android.core.ui.live.LiveViewHolder
import dk.tv2.android.core.ui.liveblog.LiveBlogVideoTeaserViewHolder
import dk.tv2.android.core.ui.livedeck.LivedeckClickListener
import dk.tv2.android.core.ui.promo.PromoClickListener
import dk.tv2.android.core.ui.servicemmessage.ServiceMessageClickListener
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserServiceMessageViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserShortcutViewHolder
import dk.tv2.android.core.ui.tvlisting.TvListingClickListener

class TeaserSectionAdapter(
        private val teaserClickListener: NewTeaserClickListener,
        private val promoClickListener: PromoClickListener,
        private val livedeckClickListener: LivedeckClickListener,
        private val serviceMessageClickListener: ServiceMessageClickListener?,
        private val tvListingClickListener: TvListingClickListener?,
        private val promoController: IPromoController,
        private val takeOverView: TeaserTakeOverAdView,
        private val versusInfoClick: (String) -> Unit,
        private val deepLinkClick: (String) -> Unit,
        private val sectionAdRequestBuilder: PublisherAdRequest.Builder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val teaserSections: MutableList<TeaserSection> = ArrayList()
    /**
     * Ad holders that can still receive an ad view. Holders are added on bind and attach, removed
     * on detach, and the list is emptied by updateItems.
     */
    private val viewHolders = ArrayList<AdViewHolder>()
    private var lifecycle: Lifecycle? = null
    /**
     * Set when a live blog holder is created or attached and reset to null on detach; creating a
     * second holder overwrites the first reference.
     */
    private var livePlayerViewHolder: LiveBlogVideoTeaserViewHolder? = null
    /**
     * The last delivered ads are kept so that ad rows attached later can be filled; adAndInitAd
     * prefers takeOverAd over fallbackAd.
     */
    private var takeOverAd: NativeCustomTemplateAd? = null
    private var fallbackAd: AdBlock? = null
    private var listType: String = ""

    companion object {
        /**
         * These values must match between getItemViewType and onCreateViewHolder, because
         * onBindViewHolder casts the holder according to the type it computes again.
         */
        private const val TEASER_VIEWTYPE_SHORTCUT = 0
        private const val TEASER_VIEWTYPE_SERVICE_MESSAGE = 1
        private const val TEASER_VIEWTYPE_AD = 2
        private const val TEASER_VIEWTYPE_LIVE = 3
        private const val TEASER_VIEWTYPE_TEASERGROUP = 4
        private const val TEASER_VIEWTYPE_LIVEBLOG = 5

        private const val TEASER_REFERENCETYPE_SHORTCUT = "shortcut"
        private const val TEASER_REFERENCETYPE_SERVICE_MESSAGE = "serviceMessage"
        private const val TEASER_REFERENCETYPE_AD = "ad"
        private const val TEASER_REFERENCETYPE_LIVE = "live"
        private const val TEASER_REFERENCETYPE_LIVEBLOG = "liveblog"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The else branch covers TEASER_VIEWTYPE_TEASERGROUP and any other value, so unknown types
        // get the teaser group layout.
        return when (viewType) {
            TEASER_VIEWTYPE_SHORTCUT -> {
                val view = inflater.inflate(R.layout.item_aflow_teaser_shortcut, parent, false)
                TeaserShortcutViewHolder(view, serviceMessageClickListener)
            }
            TEASER_VIEWTYPE_SERVICE_MESSAGE -> {
                val view = inflater.inflate(R.layout.item_aflow_teaser_service_message, parent, false)
                TeaserServiceMessageViewHolder(view, serviceMessageClickListener)
            }

            TEASER_VIEWTYPE_AD->{
                val view = inflater.inflate(R.layout.item_takeover_add, parent, false)
                AdViewHolder(view)
            }

            TEASER_VIEWTYPE_LIVE -> {
                val view = inflater.inflate(R.layout.item_aflow_teaser_live, parent, false)
                LiveViewHolder(view, livedeckClickListener)
            }

            TEASER_VIEWTYPE_LIVEBLOG -> {
                val view = inflater.inflate(R.layout.item_aflow_teaser_liveblog, parent, false)
                livePlayerViewHolder = LiveBlogVideoTeaserViewHolder(view, teaserClickListener)
                livePlayerViewHolder as LiveBlogVideoTeaserViewHolder
            }

            else -> {
                val view = inflater.inflate(R.layout.item_aflow_narrow_teaser_group, parent, false)
                TeaserSectionViewHolder(view, teaserClickListener, promoClickListener, livedeckClickListener, tvListingClickListener, promoController, versusInfoClick, deepLinkClick)
            }
        }
    }


    /**
     * Existing ad views are never replaced. With tracked holders A (already showing a fallback
     * view) and B (empty), only B gets a new TeaserTakeOverAdView, while A keeps its fallback.
     */
    fun populateAds(ad: NativeCustomTemplateAd) {
        takeOverAd = ad
        for (holder:AdViewHolder in viewHolders){
            if ((holder.itemView as ViewGroup).childCount < 1) //only add views that has no views
                (holder.itemView as ViewGroup).addView(TeaserTakeOverAdView(takeOverView.context).initView(takeOverAd = ad))
        }
    }

    /**
     * Same rule as populateAds: only tracked holders with no child view get a FallBackAdView, and
     * the ad is stored for holders attached later.
     */
    fun populateFallbackAds(ad: AdBlock) {
        fallbackAd = ad
        for (holder:AdViewHolder in viewHolders){
            if ((holder.itemView as ViewGroup).childCount < 1) //only add views that has no views
                (holder.itemView as ViewGroup).addView(FallBackAdView(takeOverView.context, sectionAdRequestBuilder).initView(ad, holder))
        }
    }

    override fun getItemCount(): Int {
        return teaserSections.size
    }

    /**
     * The first element of a non-empty section must be a TeaserItems and its first item a
     * ListItem, otherwise the casts throw. For example, a first item with referenceType "ad" gives
     * 2. An empty section, an empty inner list or a null referenceType gives the teaser group
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        if (teaserSections[position].items.isEmpty()) return TEASER_VIEWTYPE_TEASERGROUP

        val teaserItems = teaserSections[position].items[0] as TeaserItems
        if (teaserItems.items.isEmpty()) return TEASER_VIEWTYPE_TEASERGROUP
        return when ((teaserItems.items[0] as ListItem).referenceType ?: return TEASER_VIEWTYPE_TEASERGROUP ){
            TEASER_REFERENCETYPE_SHORTCUT -> TEASER_VIEWTYPE_SHORTCUT
            TEASER_REFERENCETYPE_SERVICE_MESSAGE -> TEASER_VIEWTYPE_SERVICE_MESSAGE
            TEASER_REFERENCETYPE_AD ->TEASER_VIEWTYPE_AD
            TEASER_REFERENCETYPE_LIVE ->TEASER_VIEWTYPE_LIVE
            TEASER_REFERENCETYPE_LIVEBLOG -> TEASER_VIEWTYPE_LIVEBLOG
            else -> TEASER_VIEWTYPE_TEASERGROUP
        }
    }

    /**
     * The type is computed again here, and the holder is assumed to be the one created for that
     * type. For the single-item types, the first inner item must be the matching concrete class,
     * such as TeaserShortcut or LiveTeaser.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TEASER_VIEWTYPE_SHORTCUT -> {
                (holder as TeaserShortcutViewHolder).bind((teaserSections[position].items[0] as TeaserItems).items[0] as TeaserShortcut)
            }

            TEASER_VIEWTYPE_SERVICE_MESSAGE -> {
                (holder as TeaserServiceMessageViewHolder).bind((teaserSections[position].items[0] as TeaserItems).items[0] as TeaserServiceMessage)
            }
            TEASER_VIEWTYPE_AD -> {
                val adTeaser = ((teaserSections[position].items[0] as TeaserItems).items[0] as AdTeaser)
                // A holder counts as already bound only when this same instance is tracked and its
                // id equals the teaser's referenceId. Otherwise it is bound and added to the
                // tracked list once. No ad view is inserted here; that happens on attach or
                // through the populate calls.
                if (viewHolders.filter { it === holder && it.id == adTeaser.referenceId }.isEmpty()){ //if holder: not exist, just bind the teaser the rest will be handled elsewhere
                    (holder as AdViewHolder).bind(adTeaser)
                    if (holder !in viewHolders) viewHolders.add(holder)
                }else{
                    viewHolders.filter { it === holder && it.id == adTeaser.referenceId }[0] //if holder: exist, no need to bind the teaser
                }
            }

            TEASER_VIEWTYPE_LIVE -> {
                (holder as LiveViewHolder).bind((teaserSections[position].items[0] as TeaserItems).items[0] as LiveTeaser)
            }

            TEASER_VIEWTYPE_TEASERGROUP -> {
                (holder as TeaserSectionViewHolder).bind(teaserSections[position])
            }

            TEASER_VIEWTYPE_LIVEBLOG -> {
                    (holder as LiveBlogVideoTeaserViewHolder).bind((teaserSections[position].items[0] as TeaserItems).items[0] as Teaser, lifecycle)
            }
        }
    }

    /**
     * Only a TeaserTakeOverAdView found as the first child of a tracked holder is notified;
     * fallback views and empty holders are passed over.
     */
    fun onViewHoldersMoved() {
        viewHolders.forEach {it ->

            if ((it.itemView as ViewGroup).childCount != 0){
                if ((it.itemView as ViewGroup).getChildAt(0) is TeaserTakeOverAdView) {
                    ((it.itemView as ViewGroup).getChildAt(0) as TeaserTakeOverAdView).onViewHolderMoved()
                }
            }

        }
    }

    /**
     * For an ad holder not yet tracked, it is queued once in touchedHolders and filled with the
     * stored ad if it has no child. For example, with tracked [A, B], attaching C gives [A, B, C].
     * Attaching A again adds nothing. When nothing is tracked, the holder is always queued and
     * filled if empty.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        val touchedHolders = arrayListOf<AdViewHolder>() //an array with the acctual views holders that was touched

        if (holder is AdViewHolder) {
            for (viewHolder: AdViewHolder in viewHolders) {
                if (touchedHolders.isEmpty() && holder !in viewHolders) {
                    touchedHolders.add(holder)
                }
                // This runs once per tracked holder, but only the first call can add a view,
                // because after that the holder has a child, provided an ad is stored.
                addAdViewToViewHolder(holder) //add the ad to the attached viewholder if it has none
            }
            if (viewHolders.isEmpty()) {
                touchedHolders.add(holder)
                if ((holder.itemView as ViewGroup).childCount == 0){ //if the new ad viewholder has no views, check to see if it can add a view or must wait for a callback or ad not be inited on it
                    adAndInitAd(holder)

                }
            }
            // Tracking is updated only after the loop, so the list is not changed while it is
            // being iterated.
            viewHolders.addAll(touchedHolders)
        } else if(holder is LiveBlogVideoTeaserViewHolder){
            livePlayerViewHolder = holder
            holder.onAttached()
        }

    }

    /**
     * A detached ad holder is untracked, so populate calls skip it. Any ad view it holds stays in
     * its itemView, and the childCount checks stop a second ad from being added when it is
     * reattached.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is AdViewHolder) {
            viewHolders.remove(holder)
        } else if (holder is LiveBlogVideoTeaserViewHolder){
            holder.onDetached()
            livePlayerViewHolder = null
        }
    }

    /**
     * When neither ad is stored yet, nothing is added and the row stays empty until a populate
     * call reaches it while it is tracked.
     */
    private fun adAndInitAd(holder: AdViewHolder){
        if (takeOverAd != null){
            (holder.itemView as ViewGroup).addView(TeaserTakeOverAdView(takeOverView.context).initView(takeOverAd = takeOverAd!!))
        }else if (fallbackAd != null) {
            (holder.itemView as ViewGroup).addView(
                    FallBackAdView(
                            takeOverView.context,
                            sectionAdRequestBuilder
                    ).initView(fallbackAd!!, holder)
            )
        }
    }

    private fun addAdViewToViewHolder(holder: AdViewHolder){
        if ((holder.itemView as ViewGroup).childCount == 0) { //only add if the viewholder has no ad added
            adAndInitAd(holder)
        }
    }

    /**
     * This lifecycle is passed to LiveBlogVideoTeaserViewHolder.bind, and it is null until this
     * method is called.
     */
    fun takeLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
    }

    /**
     * Tracked ad holders are cleared before notifyDataSetChanged, but takeOverAd and fallbackAd
     * are kept, so rows attached after the update still receive the stored ad.
     */
    fun updateItems(teaserGroups: List<TeaserSection>, type: String) {
        listType = type
        viewHolders.clear()
        teaserSections.clear()
        teaserSections.addAll(teaserGroups)
        notifyDataSetChanged()
    }
}
