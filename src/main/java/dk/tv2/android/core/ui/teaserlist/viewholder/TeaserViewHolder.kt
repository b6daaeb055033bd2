/*
 * Base class for teaser rows: `inflate` creates the item view and attaches a debounced click that
 * reports the teaser bound at click time. `bind` stores the teaser, then fills the title, the
 * subclass content, the label and the live indicators in that order. `applyConfig` applies the
 * font settings and stores a config that later binds read for the label. `inflate` must run before
 * `bind`, and `bind` before any click, because both rely on lateinit fields.
 */
package dk.tv2.android.core.ui.teaserlist.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.FontRes
import androidx.core.content.ContextCompat

import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.entity.teaser.TeaserTextColor
import dk.tv2.android.core.domain.utils.parseHexColorOrTransparent
import dk.tv2.android.core.ui.FlowViewHolderConfig
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.teaserlist.NewTeaserClickListener
import dk.tv2.android.core.ui.util.extension.clickWithDebounce
import dk.tv2.android.core.ui.util.extension.setHeaderTextFont
import dk.tv2.android.core.ui.util.extension.setHeaderTextSize
import dk.tv2.android.core.ui.util.mapper.getTeaserLabelColorResource
import dk.tv2.android.core.ui.util.widgets.BlinkingDot
import dk.tv2.android.core.ui.util.widgets.BreakingNewsLabel
import dk.tv2.android.core.ui.util.widgets.live.LiveTextView
import dk.tv2.android.core.ui.view.custom.TimeTextView

import java.util.Locale

/**
 * Value of `config.fontId` that means the font is left unchanged.
 */
private const val INVALID_ID = -1

abstract class TeaserViewHolder(
    private val layoutResource: Int
) {

    /**
     * Assigned by `inflate`; reading it earlier throws `UninitializedPropertyAccessException`.
     */
    lateinit var itemView: View

    /**
     * Replaced on each bind, so a click always reports the most recently bound teaser.
     */
    private lateinit var teaser: Teaser

    /**
     * Config built with no builder options until `applyConfig` replaces it.
     */
    private var config = FlowViewHolderConfig.Builder().build()

    fun inflate(
        inflater: LayoutInflater,
        root: ViewGroup,
        teaserClickListener: NewTeaserClickListener,
    ) {
        itemView = inflater.inflate(layoutResource, root, false).apply {
            clickWithDebounce {
                teaserClickListener.onTeaserClicked(teaser)
            }
        }
    }

    /**
     * The teaser is stored first because every helper reads the field rather than its argument.
     */
    fun bind(teaser: Teaser) {
        this.teaser = teaser
        bindTitle(teaser.textColor)
        bindViewHolder(teaser)
        bindTeaserLabel()
        bindLiveIconAndTagLine()
    }

    abstract fun bindViewHolder(teaser: Teaser)

    private fun bindTitle(textColor: TeaserTextColor) {
        val title = titleView
        title.text = teaser.title
        bindTitleColor(title, textColor)
        bindTitleLive(title)
    }

    private fun bindTitleLive(title: TextView) {
        // Live styling is applied only when the title view is a `LiveTextView`; otherwise the
        // title is left as it is.
        if (teaser.isLive && title is LiveTextView) {
            title.setLive()
        }
    }

    /**
     * The mapper picks a color resource, which is resolved against the item view's context.
     */
    private fun bindTitleColor(title: TextView, textColor: TeaserTextColor) {
        title.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                getTeaserLabelColorResource(textColor)
            )
        )
    }

    private fun bindTeaserLabel() {
        itemView.findViewById<BreakingNewsLabel>(R.id.teaserLabel)
            ?.apply {
                text = teaser.label.uppercase(Locale.getDefault())
                setBackgroundColor(parseHexColorOrTransparent(teaser.labelColor))
            }
        itemView.findViewById<BreakingNewsLabel>(R.id.teaserLabel)?.let { tv ->
            when {
                // The label shows only when the config allows labels and the text is non-empty;
                // for example, "live" becomes "LIVE". Either the teaser or the config can make it
                // breaking, and then the background is overridden to black.
                config.hasLabel && teaser.label.isNotEmpty() -> {
                    tv.visibility = View.VISIBLE
                    tv.text = teaser.label.uppercase(Locale.getDefault())
                    tv.setBackgroundColor(parseHexColorOrTransparent(teaser.labelColor))

                    if (teaser.isBreaking || config.isBreaking) setBreakingLabel()
                }

                else -> {
                    // Hidden when labels are disabled or the label text is empty.
                    tv.visibility = View.GONE
                }
            }
        }
    }

    private fun bindLiveIconAndTagLine() {
        // Requires a blinking dot in the layout, so layouts without one never show live play.
        if (isLivePlay()) {
            itemView.findViewById<BlinkingDot>(R.id.blinkingDot).apply {
                visibility = View.VISIBLE
            }
            itemView.findViewById<BlinkingDot>(R.id.blinkingDot).startBlinkingDotAnimation()
            itemView.findViewById<TextView>(R.id.teaserTagline).apply {
                visibility = View.GONE
            }

            // Not every layout has a time view, so it is hidden only when present.
            if (itemView.findViewById<TimeTextView>(R.id.timeTextView) != null)
                itemView.findViewById<TimeTextView>(R.id.timeTextView).apply {
                    visibility = View.GONE
                }

        }
    }

    private fun isLivePlay(): Boolean {
        return teaser.isLivePlay && itemView.findViewById<BlinkingDot>(R.id.blinkingDot) != null
    }

    private fun setBreakingLabel() {
        itemView.findViewById<BreakingNewsLabel>(R.id.teaserLabel).startBreakingAnimations()
        itemView.findViewById<BreakingNewsLabel>(R.id.teaserLabel).setBackgroundColor(Color.BLACK)
    }

    /**
     * The font size is always applied, but the font changes only when `fontId` is not -1. The
     * config is stored last and affects the label on the next bind.
     */
    open fun applyConfig(config: FlowViewHolderConfig) {
        setHeaderTextSize(config.fontSize)
        if (config.fontId != INVALID_ID) {
            changeFont(config.fontId)
        }
        this.config = config
    }

    private fun changeFont(@FontRes fontId: Int) {
        setHeaderTextFont(fontId)
    }

    abstract val titleView: TextView
}
