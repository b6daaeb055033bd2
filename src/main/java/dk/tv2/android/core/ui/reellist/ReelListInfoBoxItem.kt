/*
 * Renders one video's info box within an animated visibility scope by mapping CoreVideo fields
 * onto CoreReelListInfoBox and passing the three click callbacks straight through.
 */
package dk.tv2.android.core.ui.reellist

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import dk.tv2.android.core.common.datetime.getTeaserTimestamp
import dk.tv2.android.core.editorial.ui.reellist.composables.CoreReelListInfoBox
import dk.tv2.android.core.player.entity.CoreVideo

@Suppress("KotlinConstantConditions")
internal class ReelListInfoBoxItem(
    private val video: CoreVideo,
    private val onCTAButtonClick: () -> Unit,
    private val onShowMoreButtonClick: () -> Unit,
    private val onShowLessButtonClick: () -> Unit,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // CTA text is non-null only when the deeplink is neither null nor blank, and then falls
        // back to a fixed label if buttonTitle is null. A null date gives a null timestamp.
        // zIndex(1f) draws the box above lower-index siblings.
        CoreReelListInfoBox(
              isExpanded = video.isInfoBoxExpanded,
              teaserLabel = video.label,
              timestamp = video.date?.getTeaserTimestamp(),
              description = video.description,
              ctaText = if (!video.deeplink.isNullOrBlank()) video.buttonTitle ?: "Læs mere her" else null,
              onCTAButtonClick = onCTAButtonClick,
              onShowMoreButtonClick = onShowMoreButtonClick,
              onShowLessButtonClick = onShowLessButtonClick,
              modifier = Modifier.zIndex(1f)
          )
    }
}
