package dk.tv2.android.core.editorial.ui.widget.teaser

import android.content.Context
import androidx.glance.GlanceId
import dk.tv2.android.core.editorial.domain.repository.widget.TeaserHomeScreenWidgetRepository
import dk.tv2.android.core.editorial.ui.widget.teaser.image.TeaserHomeScreenWidgetImageWorker

/**
 * Runs after the widget's teasers are fetched: their images are loaded in the background, and the
 * widget shows each one once it is stored.
 */
internal fun teaserHomeScreenWidgetContentEffect(
    repository: TeaserHomeScreenWidgetRepository,
    glanceId: GlanceId,
    context: Context,
) {
    val imageUrls = repository.state.value.items.mapNotNull { it.imageUrl }
    if (imageUrls.isNotEmpty()) {
        TeaserHomeScreenWidgetImageWorker.enqueue(context, glanceId, imageUrls)
    }
}
