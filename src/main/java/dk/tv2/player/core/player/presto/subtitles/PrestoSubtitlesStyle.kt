/*
 * Builds a subtitle style from app resources and sets it on the view's controller. It also shifts
 * the subtitle view up by a bottom margin. The font size and the margin both depend on whether the
 * context is a TV. Colours, the font and the dimensions come from resources, so the result changes
 * with configuration.
 */
package dk.tv2.player.core.player.presto.subtitles

import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.branovex.android.player.PlayerView
import com.branovex.sdk.subtitles.SubtitlesPlugin

import dk.tv2.player.core.R
import dk.tv2.player.core.subtitles.SubtitlesStyle
import dk.tv2.player.core.utils.extension.isTv

object PrestoSubtitlesStyle : SubtitlesStyle<PlayerView> {

    override fun apply(view: PlayerView) {
        val style = com.branovex.android.subtitles.SubtitlesStyle.Builder.create(view.context, true)
            .fontSize(view.getFontSize(), true)
            .backgroundColor(view.getColor(R.color.color_subtitle_background), true)
            .regionColor(view.getColor(R.color.color_subtitle_region), true)
            .typeface(view.getFont(R.font.player_alrightsans_lt_regular))
            .get()

        // The style is set before the view is moved. If the controller returns no subtitle view,
        // only the style is applied.
        view.playerController.setSubtitlesStyle(style)
        val subtitleView = view.playerController.getComponentView(SubtitlesPlugin.SUBTITLES_VIEW_ID)
        // A negative translationY lifts the subtitle view, e.g. a margin of 24 moves it up by 24
        // pixels.
        subtitleView?.translationY = -view.getSubtitleBottomMargin()
    }

    /**
     * Reads the dimension resource, then passes that value through applyDimension as a dip unit
     * using the view's display metrics.
     */
    private fun View.getDimen(id: Int): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.context.resources.getDimension(id),
            this.resources.displayMetrics
        )

    private fun View.getColor(id: Int): Int = ContextCompat.getColor(this.context, id)

    private fun View.getFont(id: Int) = ResourcesCompat.getFont(this.context, id)

    /**
     * The converted size is truncated to an Int, e.g. 18.7 becomes 18, before it is given to the
     * style builder.
     */
    private fun View.getFontSize() = if (this.context.isTv()) {
        this.getDimen(R.dimen.subtitle_font_size_tv)
    } else {
        this.getDimen(R.dimen.subtitle_font_size)
    }.toInt()

    private fun View.getSubtitleBottomMargin() =
        if (this.context.isTv()) {
            this.getDimen(R.dimen.subtitle_bottom_margin_tv)
        } else {
            this.getDimen(R.dimen.subtitle_bottom_margin)
        }
}
