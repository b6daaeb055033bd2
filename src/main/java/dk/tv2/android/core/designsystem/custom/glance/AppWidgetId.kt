package dk.tv2.android.core.designsystem.custom.glance

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager

/** The platform app widget id behind a Glance widget id. */
fun GlanceId.getAppWidgetId(context: Context): Int =
    GlanceAppWidgetManager(context).getAppWidgetId(this)
