package dk.tv2.android.core.editorial.ui.widget.teaser.image

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import dk.tv2.android.core.designsystem.custom.glance.getAppWidgetId
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidget.Companion.getUriKey
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the images of one widget's teasers into files and keeps each file's uri in the widget's
 * state under [getUriKey], where the widget's composables read it. Images stored before are not
 * loaded again; when new ones were stored, all widgets are refreshed so they show them.
 */
class TeaserHomeScreenWidgetImageWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val onRefreshAll: () -> Unit,
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val glanceId = GlanceAppWidgetManager(applicationContext)
            .getGlanceIdBy(inputData.getInt(KEY_APP_WIDGET_ID, 0))
        val state = getAppWidgetState<Preferences>(applicationContext, PreferencesGlanceStateDefinition, glanceId)
        val urls = inputData.getStringArray(KEY_IMAGE_URLS).orEmpty().filter { state[getUriKey(it)] == null }
        if (urls.isEmpty()) return Result.success()

        val stored = urls.mapNotNull { url -> storeImage(url)?.let { uri -> url to uri } }
        if (stored.isNotEmpty()) {
            updateAppWidgetState(applicationContext, glanceId) { preferences ->
                stored.forEach { (url, uri) -> preferences[getUriKey(url)] = uri }
            }
            onRefreshAll()
        }
        // Images that failed to load are tried again later.
        return if (stored.size == urls.size) Result.success() else Result.retry()
    }

    /** The image at [url], scaled down, as a PNG file in the cache folder; null when it cannot be loaded. */
    private suspend fun storeImage(url: String): String? {
        val request = ImageRequest.Builder(applicationContext)
            .data(url)
            .size(IMAGE_SIZE_PX)
            .allowHardware(false)
            .build()
        val image = (SingletonImageLoader.get(applicationContext).execute(request) as? SuccessResult)?.image
            ?: return null
        return withContext(Dispatchers.IO) {
            val file = File(applicationContext.cacheDir, "$IMAGE_FOLDER/${UUID.nameUUIDFromBytes(url.toByteArray())}.png")
            file.parentFile?.mkdirs()
            file.outputStream().use { image.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            Uri.fromFile(file).toString()
        }
    }

    companion object {
        private const val KEY_APP_WIDGET_ID = "app-widget-id"
        private const val KEY_IMAGE_URLS = "image-urls"
        private const val IMAGE_FOLDER = "teaser-home-screen-widget"
        private const val IMAGE_SIZE_PX = 320

        /**
         * Loads the given images for the widget [glanceId]. Tagged with the widget, so [cancel]
         * stops it; while one such work is pending for the widget, a new one is dropped.
         */
        fun enqueue(context: Context, glanceId: GlanceId, imageUrls: List<String>) {
            val appWidgetId = glanceId.getAppWidgetId(context)
            val request = OneTimeWorkRequestBuilder<TeaserHomeScreenWidgetImageWorker>()
                .addTag(glanceId.toString())
                .setInputData(workDataOf(KEY_APP_WIDGET_ID to appWidgetId, KEY_IMAGE_URLS to imageUrls.toTypedArray()))
                .build()
            WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                "teaser-home-screen-widget-image-$appWidgetId",
                ExistingWorkPolicy.KEEP,
                request,
            )
        }

        fun cancel(context: Context, glanceId: GlanceId) {
            WorkManager.getInstance(context.applicationContext).cancelAllWorkByTag(glanceId.toString())
        }
    }
}
