package dk.tv2.player.mobile.utils.header

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import dk.tv2.player.mobile.R

/**
 * Shows title, channel indicator and subtitle on a single marquee line.
 * The title is set in bold, the subtitle in regular and the indicator in the channel color.
 */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    private val textView = AppCompatTextView(context)

    private var title = ""
    private var channelIndicator: String = context.getString(R.string.channel_indicator_text)
    private var subtitle = ""

    @ColorInt
    private var channelColor: Int = ContextCompat.getColor(context, R.color.player_color_brand_tv2_play)

    init {
        textView.apply {
            isSingleLine = true
            isHorizontalFadingEdgeEnabled = true
            ellipsize = TextUtils.TruncateAt.MARQUEE
            marqueeRepeatLimit = Int.MAX_VALUE
            // A marquee only scrolls while the TextView is selected, so this is needed for the
            // text to move.
            isSelected = true
            setTextColor(ContextCompat.getColor(context, R.color.white))
            // getDimension already returns pixels, so PX keeps the size from being scaled a second
            // time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.header_size))
        }

        addView(textView)
    }

    /**
     * Set the title shown in the HeaderView
     * @param title Video /Show title for the active Data model
     */
    fun setTitle(title: String) {
        this.title = title
        update()
    }

    /**
     * Set the Subtitle shown in the HeaderView
     * @param subtitle text shown after the channel indicator
     */
    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
        update()
    }

    /**
     * Defines the color of the channel indicator
     * @param color the color of the channel indicator
     */
    fun setChannelColor(@ColorInt color: Int) {
        channelColor = color
        update()
    }

    /**
     * Rebuilds the whole text and all spans on every setter, so the setters can be called in any
     * order.
     */
    private fun update() {
        // Offsets are derived from this exact string. The title always starts at 0, and the other
        // parts are located by searching this text.
        val spannableString = SpannableString("$title   $channelIndicator   $subtitle").also {
            applyTitleSpan(it, title)
            applySubtitleSpan(it, subtitle)
            // Applied after the font spans. The color span overrides the white text color only
            // inside the indicator's range.
            applyIndicatorSpan(it, channelIndicator)
        }
        textView.text = spannableString
    }

    private fun applyTitleSpan(spannable: SpannableString, title: String): SpannableString {
        spannable.setSpan(
            FontSpan(
                Typeface.create(
                    ResourcesCompat.getFont(context, R.font.player_alrightsans_lt_bold),
                    Typeface.NORMAL
                )
            ),
            0,
            title.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun applySubtitleSpan(spannable: SpannableString, subtitle: String): SpannableString {
        // The subtitle always ends the string, so it starts at the string length minus its own
        // length. An empty subtitle gives a zero-length span at the end.
        val start = spannable.length - subtitle.length
        spannable.setSpan(
            FontSpan(
                Typeface.create(
                    ResourcesCompat.getFont(context, R.font.player_alrightsans_lt_regular),
                    Typeface.NORMAL
                )
            ),
            start,
            start + subtitle.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    private fun applyIndicatorSpan(spannable: SpannableString, channelIndicator: String): SpannableString {
        // Searched from the end of the title, so an indicator text that also appears in the title
        // is not colored there.
        val start = spannable.indexOf(channelIndicator, title.length)
        spannable.setSpan(
            ForegroundColorSpan(channelColor),
            start,
            start + channelIndicator.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }
}
