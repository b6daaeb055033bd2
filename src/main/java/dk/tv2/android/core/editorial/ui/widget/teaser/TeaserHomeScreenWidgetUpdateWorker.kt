package dk.tv2.android.core.editorial.ui.widget.teaser

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * The periodic update of the teaser home-screen widgets (enqueued by [TeaserHomeScreenWidget]):
 * refreshes them all, so each widget fetches its teasers again.
 */
class TeaserHomeScreenWidgetUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val onRefreshAll: () -> Unit,
) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        onRefreshAll()
        return Result.success()
    }
}
