package dk.tv2.nyhedscenter.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * [GlanceAppWidgetReceiver] which handles the `large` variant of [TeaserHomeScreenWidget].
 */
class TeaserHomeScreenWidgetLargeReceiver : GlanceAppWidgetReceiver() {
    /**
     * Read once here; the getter builds a fresh widget on every access.
     */
    override val glanceAppWidget: GlanceAppWidget = teaserHomeScreenWidget
}
