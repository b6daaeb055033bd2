/*
 * Binds a PromoTeaser to a RecyclerView row, covering the title, subtitle, background color and
 * image, logo and close button. Colors are hex strings that get a '#' prefix before parsing. The
 * click listeners are set once in init and read the promo field only when tapped, so each bind
 * changes which promo they report. The logo and the close button share a slot, and showing one
 * hides the other.
 */
package dk.tv2.android.core.ui.promo

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.android.core.domain.entity.teaser.PromoTeaser
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.util.extension.clearImageLoading
import dk.tv2.android.core.ui.util.extension.loadImage
import dk.tv2.android.core.ui.util.extension.loadPromoImage

class NewPromoViewHolder(
    private val view: View,
    private val promoClickListener: PromoClickListener?
    ) : RecyclerView.ViewHolder(view) {

    /**
     * bind must run before any click, since reading an unset lateinit property throws.
     */
    private lateinit var promo: PromoTeaser

    init {
        itemView.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            promoClickListener?.onClosePromoClicked(promo)
        }

        itemView.setOnClickListener {
            promoClickListener?.onOpenPromoClicked(promo)
        }
    }

    fun bind(promo: PromoTeaser) {
        this.promo = promo
        bindTitle(promo)
        bindSubtitle(promo)
        bindBackground(promo)
        bindLogoImage(promo)
        // Runs after bindLogoImage so its visibility wins: a non-closeable promo without a logo
        // ends with the close button hidden, even though bindLogoImage showed it.
        bindCloseButton(promo)
    }

    private fun bindCloseButton(promo: PromoTeaser) {
        itemView.findViewById<ImageView>(R.id.closeButton).visibility =
            if (promo.closeable) {
                if (promo.logoImage.isNullOrEmpty()) View.VISIBLE else View.GONE
            } else View.GONE

        // The tint is only touched for closeable promos, because otherwise the button is hidden.
        if (promo.closeable) {
            if (!promo.tintColor.isNullOrEmpty()) {
                // tintColor is stored without '#', so "FF0000" becomes "#FF0000". Color.parseColor
                // throws IllegalArgumentException on malformed values.
                itemView.findViewById<ImageView>(R.id.closeButton).setColorFilter(Color.parseColor("#${promo.tintColor}"))
            } else {
                itemView.findViewById<ImageView>(R.id.closeButton).clearColorFilter()
            }
        }
    }

    private fun bindLogoImage(promo: PromoTeaser) {
        val logoImage = promo.logoImage
        if (!logoImage.isNullOrEmpty()) {
            itemView.findViewById<ImageView>(R.id.logoImage).loadImage(logoImage)
            itemView.findViewById<ImageView>(R.id.logoImage).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.closeButton).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.logoImage).clearImageLoading()
            itemView.findViewById<ImageView>(R.id.logoImage).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.closeButton).visibility = View.VISIBLE
        }
    }

    private fun bindTitle(promo: PromoTeaser) {
        itemView.findViewById<TextView>(R.id.titleText).text = promo.title
        // The title color is set on every bind, so a recycled row never keeps the previous promo's
        // color.
        itemView.findViewById<TextView>(R.id.titleText).setTextColor(Color.parseColor("#${promo.textColor}"))
    }

    private fun bindSubtitle(promo: PromoTeaser) {
        // A null or empty subtitle only hides the view, so the earlier text and color stay on it
        // while it is invisible.
        if (promo.subTitle.isNullOrEmpty())
            itemView.findViewById<TextView>(R.id.subtitleText).visibility = View.GONE
        else {
            itemView.findViewById<TextView>(R.id.subtitleText).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.subtitleText).text = promo.subTitle
            itemView.findViewById<TextView>(R.id.subtitleText).setTextColor(Color.parseColor("#${promo.textColor}"))
        }
    }

    private fun bindBackground(promo: PromoTeaser) {

        itemView.findViewById<ImageView>(R.id.backgroundImage).setBackgroundColor(Color.parseColor("#${promo.backgroundColor}"))
        if (!promo.tintColor.isNullOrEmpty()) {
            // MULTIPLY blends the tint with the arrow's pixels, unlike the single-argument
            // setColorFilter used on the close button, which applies SRC_ATOP.
            itemView.findViewById<ImageView>(R.id.arrowRight).setColorFilter(Color.parseColor("#${promo.tintColor}"), PorterDuff.Mode.MULTIPLY)
        } else {
            itemView.findViewById<ImageView>(R.id.arrowRight).clearColorFilter()
        }
        val backgroundImage = promo.backgroundImage
        // isNullOrBlank also skips whitespace-only values. The view stays visible in both branches
        // so the background color set above still shows.
        if (!backgroundImage.isNullOrBlank()) {
            itemView.findViewById<ImageView>(R.id.backgroundImage)
                .loadPromoImage(backgroundImage)
            itemView.findViewById<ImageView>(R.id.backgroundImage).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.backgroundImage).clearImageLoading()
            itemView.findViewById<ImageView>(R.id.backgroundImage).visibility = View.VISIBLE
        }
    }
}
