package dk.tv2.nyhedscenter.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * [GlanceAppWidgetReceiver] which handles the `medium` variant of [TeaserHomeScreenWidget].
 */
class TeaserHomeScreenWidgetMediumReceiver : GlanceAppWidgetReceiver() {
    /**
     * Read once here; the getter builds a fresh widget on every access.
     */
    override val glanceAppWidget: GlanceAppWidget = teaserHomeScreenWidget
}
