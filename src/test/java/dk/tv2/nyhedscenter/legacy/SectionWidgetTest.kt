package dk.tv2.nyhedscenter.legacy

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.nyhedscenter.AppHost
import dk.tv2.nyhedscenter.widget.SectionNewsWidgetBig
import dk.tv2.nyhedscenter.widget.SectionNewsWidgetListService
import dk.tv2.nyhedscenter.widget.WidgetConfigActivity
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServers

// The RemoteViews section widget: its configuration lists the sections; the chosen section's articles from the app
// service fill the widget's list, as the launcher binds the list service for that widget.
@RunWith(RobolectricTestRunner::class)
class SectionWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun appStarted() {
        StandInServers.start()
        // what the older home screen does on start: the sections are fetched
        val sections = GlobalContext.get().get<ISectionController>().apply { fetchSections() }
        repeat(250) { if (sections.allSections.isEmpty()) Thread.sleep(20) }
    }

    @Test
    fun chosenSectionFillsTheWidget() {
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(WIDGET, ComponentName(app, SectionNewsWidgetBig::class.java))
        val host = AppHost()
        host.start(Intent(app, WidgetConfigActivity::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET))
        host.settleUntil { host.texts().containsAll(listOf("Politik", "Udland")) }
        val config = host.top!!
        click(config.window.decorView, "Politik")
        assertTrue(config.isFinishing)
        // the configuration's update broadcast names no widget: the big widget redraws each of its own
        shadowOf(Looper.getMainLooper()).idle()
        val widget = texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(WIDGET))
        assertTrue(widget.toString(), "Politik" in widget)

        val intent = Intent(app, SectionNewsWidgetListService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, WIDGET)
        val factory = Robolectric.buildService(SectionNewsWidgetListService::class.java, intent).create().get().onGetViewFactory(intent)
        // the launcher calls the factory on a binder thread
        val rows = Executors.newSingleThreadExecutor().submit<List<List<String>>> {
            factory.onCreate()
            factory.onDataSetChanged()
            (0 until factory.count).map { texts(factory.getViewAt(it).apply(app, FrameLayout(app))) }
        }
        while (!rows.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, rows.get().size)
        assertTrue(rows.get()[0].toString(), "Regeringen fremlægger ny klimaplan" in rows.get()[0])
        assertTrue(rows.get()[1].toString(), "Folketinget vedtager finansloven" in rows.get()[1])
    }

    private companion object {
        const val WIDGET = 7
    }
}
