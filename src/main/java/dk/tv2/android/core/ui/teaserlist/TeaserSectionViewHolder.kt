/*
 * Binds one TeaserSection into a RecyclerView row by rebuilding the row's children on every bind.
 * The row takes its colour from the section background and shows the background image only when
 * there is a URL. Then each container's items are turned into views in order and added to
 * sectionTeaser. createItemView chooses the layout and view holder by the item's runtime type, and
 * returns null for items to skip. The child view holders live only for the call, and their click
 * listeners come from this holder's constructor.
 */
package dk.tv2.android.core.ui.teaserlist

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.Background
import dk.tv2.android.core.domain.entity.teaser.HeaderTeaser
import dk.tv2.android.core.domain.entity.teaser.LinkTeaser
import dk.tv2.android.core.domain.entity.teaser.ListItem
import dk.tv2.android.core.domain.entity.teaser.PromoTeaser
import dk.tv2.android.core.domain.entity.teaser.SectionBreakingTitleTeaser
import dk.tv2.android.core.domain.entity.teaser.SectionTitleTeaser
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.entity.teaser.TeaserSection
import dk.tv2.android.core.domain.entity.teaser.TvListingTeaser
import dk.tv2.android.core.domain.entity.teaser.versus.TeaserVersus
import dk.tv2.android.core.domain.interfaces.IPromoController
import dk.tv2.android.core.ui.FlowViewHolderConfig
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.databinding.ItemAflowNarrowTeaserGroupBinding
import dk.tv2.android.core.ui.flow.getTeaserViewHolder
import dk.tv2.android.core.ui.livedeck.LivedeckClickListener
import dk.tv2.android.core.ui.promo.NewPromoViewHolder
import dk.tv2.android.core.ui.promo.PromoClickListener
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserSectionBreakingTitleViewHolder
import dk.tv2.android.core.ui.teaserlist.viewholder.TeaserSectionTitleViewHolder
import dk.tv2.android.core.ui.tvlisting.HeaderTeaserViewHolder
import dk.tv2.android.core.ui.tvlisting.LinkTeaserViewHolder
import dk.tv2.android.core.ui.tvlisting.TvListingClickListener
import dk.tv2.android.core.ui.tvlisting.TvListingTeaserViewHolder
import dk.tv2.android.core.ui.util.extension.loadImage
import dk.tv2.android.core.ui.util.layout.TextAndFontProvider
import dk.tv2.android.core.ui.util.mapper.getTeaserBackgroundColorResource
import dk.tv2.android.core.ui.versus.VersusViewHolder

/**
 * One teaser group of the flow: the section's background, then every item of its containers stacked
 * in order, each built by the view holder of its kind. Promos the user closed are left out.
 */
class TeaserSectionViewHolder(
    view: View,
    private val teaserClickListener: NewTeaserClickListener,
    private val promoClickListener: PromoClickListener,
    livedeckClickListener: LivedeckClickListener,
    private val tvListingClickListener: TvListingClickListener?,
    private val promoController: IPromoController,
    private val versusInfoClick: (String) -> Unit,
    private val deepLinkClick: (String) -> Unit,
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemAflowNarrowTeaserGroupBinding.bind(view)

    fun bind(teaserSection: TeaserSection) {
        bindBackground(teaserSection)
        // The holder is recycled across sections, so the previous section's views are removed
        // before the new ones are added.
        binding.sectionTeaser.removeAllViews()
        // hasDivider restarts in each container, and its first item gets none: containers of 2 and
        // 1 items give false, true, false. A skipped item still counts, so the item after a closed
        // first promo keeps its divider.
        teaserSection.items.forEach { container ->
            container.items.forEachIndexed { index, item ->
                createItemView(item, teaserSection.background, hasDivider = index > 0)
                    ?.let(binding.sectionTeaser::addView)
            }
        }
    }

    private fun bindBackground(teaserSection: TeaserSection) {
        binding.root.setBackgroundColor(
            ContextCompat.getColor(itemView.context, getTeaserBackgroundColorResource(teaserSection.background))
        )
        val imageUrl = teaserSection.backgroundImageURL
        // Visibility is set on every bind, so a recycled row hides the image when this section has
        // none. Null and empty are treated alike.
        binding.backgroundImage.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!imageUrl.isNullOrEmpty()) binding.backgroundImage.loadImage(imageUrl)
    }

    private fun createItemView(item: ListItem, background: Background, hasDivider: Boolean): View? {
        val inflater = LayoutInflater.from(itemView.context)
        val parent = binding.sectionTeaser
        // Passes parent only for layout params. attachToRoot is false because bind adds the
        // returned view itself.
        fun inflate(layout: Int) = inflater.inflate(layout, parent, false)
        // Item types not listed fall to else and give null, like a closed promo, so they add no
        // view.
        return when (item) {
            is Teaser -> getTeaserViewHolder(item.cellType).run {
                // Inside run, unqualified calls resolve first to the holder from
                // getTeaserViewHolder. So this three-argument inflate and the bind below belong to
                // that holder, not to this class.
                inflate(inflater, parent, teaserClickListener)
                // The breaking style follows the section's background, not the teaser, and every
                // teaser here is built with a label.
                applyConfig(
                    TextAndFontProvider.setTeaserHeadingTextFontAndSize(FlowViewHolderConfig.Builder(), item.textSize, item.cellType)
                        .setIsBreaking(background == Background.Breaking)
                        .setHasDivider(hasDivider)
                        .setHasLabel(true)
                        .build()
                )
                bind(item)
                itemView
            }
            is PromoTeaser -> if (promoController.isPromoClosed(item.referenceId)) null
                else inflate(R.layout.item_aflow_teaser_promo).also { NewPromoViewHolder(it, promoClickListener).bind(item) }
            is SectionTitleTeaser -> inflate(R.layout.item_aflow_teaser_title).also { TeaserSectionTitleViewHolder(it).bind(item) }
            is SectionBreakingTitleTeaser ->
                inflate(R.layout.item_aflow_teaser_breaking_title).also { TeaserSectionBreakingTitleViewHolder(it).bind(item) }
            is HeaderTeaser -> inflate(R.layout.item_aflow_teaser_header).also { HeaderTeaserViewHolder(it).bind(item) }
            is LinkTeaser -> inflate(R.layout.item_aflow_teaser_link).also { LinkTeaserViewHolder(it, tvListingClickListener).bind(item) }
            is TvListingTeaser -> inflate(R.layout.item_aflow_tvlisting).also { TvListingTeaserViewHolder(it, tvListingClickListener).bind(item) }
            is TeaserVersus -> inflate(R.layout.item_aflow_teaser_versus).also { VersusViewHolder(it, versusInfoClick, deepLinkClick).bind(item) }
            else -> null
        }
    }
}
