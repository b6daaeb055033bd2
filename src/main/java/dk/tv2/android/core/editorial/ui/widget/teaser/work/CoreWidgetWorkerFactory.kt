package dk.tv2.android.core.editorial.ui.widget.teaser.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidgetUpdateWorker
import dk.tv2.android.core.editorial.ui.widget.teaser.image.TeaserHomeScreenWidgetImageWorker

/**
 * Creates the teaser home-screen widget's workers with the app's refresh of all its widgets (the
 * app builds the widget, with its click action, so the core library cannot). Other workers, Glance's
 * own session worker among them, are left to WorkManager's default factory (null).
 */
class CoreWidgetWorkerFactory(
    private val onRefreshAllTeaserHomeScreenWidgets: () -> Unit,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        when (workerClassName) {
            TeaserHomeScreenWidgetUpdateWorker::class.java.name ->
                TeaserHomeScreenWidgetUpdateWorker(appContext, workerParameters, onRefreshAllTeaserHomeScreenWidgets)

            TeaserHomeScreenWidgetImageWorker::class.java.name ->
                TeaserHomeScreenWidgetImageWorker(appContext, workerParameters, onRefreshAllTeaserHomeScreenWidgets)

            else -> null
        }
}
