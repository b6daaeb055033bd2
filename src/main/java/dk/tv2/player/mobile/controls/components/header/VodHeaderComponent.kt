/*
 * Renders the VOD header title and subtitle, with a parental-rating icon shown after the subtitle.
 * bindView writes both from the current state, and renderState rewrites each one only when its
 * text changed.
 */
package dk.tv2.player.mobile.controls.components.header

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.BaseControlsComponent

class VodHeaderComponent(
    private val headerSubtitle: TextView,
    private val parentalRatingImageView: ImageView,
    private val headerTitle: TextView
) : BaseControlsComponent() {

    override fun bindView(controls: MobileControls) {
        setTitle(state)
        setSubTitle(state)
    }

    /**
     * The rating icon is refreshed only through setSubTitle, so a rating change with an unchanged
     * subtitle does not update it.
     */
    override fun renderState(newState: ControlsState) {
        if (newState.title != state.title) setTitle(newState)
        if (newState.subtitle != state.subtitle) setSubTitle(newState)
    }

    private fun setSubTitle(state: ControlsState) {
        val ratingResId = ParentalRatingResMapper.getParentalResourceId(state.parentalRating)
        // -1 means the rating has no icon
        if (ratingResId == -1) {
            headerSubtitle.text = state.subtitle
            parentalRatingImageView.visibility = View.GONE
        } else {
            // With an icon, the separator is appended; subtitle "Drama" with rating 7 reads "Drama
            // •  " followed by the icon, while rating 12 maps to -1 and shows plain "Drama".
            headerSubtitle.text = "${state.subtitle}${SEPARATOR}"
            parentalRatingImageView.visibility = View.VISIBLE
            parentalRatingImageView.setImageResource(ratingResId)
        }
    }

    private fun setTitle(state: ControlsState) {
        headerTitle.text = state.title
    }

    companion object {
        private const val SEPARATOR = "  \u2022  "
    }
}
