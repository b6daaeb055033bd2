package dk.tv2.android.core.editorial.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.datastore.preferences.core.Preferences
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.test.core.app.ApplicationProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidget
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidgetUpdateWorker
import dk.tv2.nyhedscenter.main.MainActivity
import dk.tv2.nyhedscenter.widget.TeaserHomeScreenWidgetLargeReceiver
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServers

/**
 * A placed teaser widget, on the app's own Application: the periodic update worker, made by the Application's worker
 * factory, refreshes it; it fetches the stand-in server's teasers, stores their images and shows them; a tap opens the
 * article in MainActivity.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TeaserHomeScreenWidgetUpdateTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun updateWorkerFetchesStoresAndShowsTheTeasers() {
        StandInServers.start()
        val manager = AppWidgetManager.getInstance(app)
        val receiver = ComponentName(app, TeaserHomeScreenWidgetLargeReceiver::class.java)
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
        shadowOf(manager).bindAppWidgetId(APP_WIDGET_ID, receiver)

        // The launcher places the widget: its receiver gets the update, the widget registers and the periodic work is enqueued.
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(APP_WIDGET_ID)),
        )
        settleUntil {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("teaser-home-screen-widget-worker-NEWS").get()
                .singleOrNull()?.state == WorkInfo.State.ENQUEUED
        }

        // The periodic work runs.
        val update = OneTimeWorkRequestBuilder<TeaserHomeScreenWidgetUpdateWorker>().build()
        WorkManager.getInstance(app).enqueue(update)
        settleUntil { WorkManager.getInstance(app).getWorkInfoById(update.id).get()?.state == WorkInfo.State.SUCCEEDED }

        // The front page's teasers show, with their images stored in the widget's state.
        val headline = "LIVE: Valgaften – følg optællingen her"
        settleUntil { state()[TeaserHomeScreenWidget.widgetUpdateTriggerKey] != null && headline in texts(shadowOf(manager).getViewFor(APP_WIDGET_ID)) }
        val imageKey = TeaserHomeScreenWidget.getUriKey("https://editorial.service.example/media/billeder/lb2001.jpg")
        settleUntil { state()[imageKey] != null }
        assertTrue(File(state()[imageKey]!!.toUri().path!!).length() > 0)

        // A tap on the teaser opens its article.
        clickable(shadowOf(manager).getViewFor(APP_WIDGET_ID), headline)!!.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals("lb2001", opened.getStringExtra("extra.article.id"))
    }

    private fun state(): Preferences = runBlocking {
        getAppWidgetState(app, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(app).getGlanceIdBy(APP_WIDGET_ID))
    }

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The innermost view that takes a tap and holds [text]. */
    private fun clickable(view: View?, text: String): View? = when {
        view == null || text !in texts(view) -> null
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { clickable(view.getChildAt(it), text) }
            ?: view.takeIf { it.hasOnClickListeners() }
        else -> view.takeIf { it.hasOnClickListeners() }
    }

    /** Runs the main looper (and real time, for the worker and network threads) until [condition] holds. */
    private fun settleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; the widget shows ${texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(APP_WIDGET_ID))}" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private companion object {
        const val APP_WIDGET_ID = 42
    }
}
