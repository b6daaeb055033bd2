/*
 * Builds the editorial Retrofit client and an in-memory Room database by hand, wires them into a
 * TeaserHomeScreenWidgetRepository and a SubjectRepository, and drives
 * TeaserHomeScreenWidgetConfigurationViewModel as the configuration screen would. The view model's
 * subjects map is keyed by a Boolean: the test reads unselected subjects under false and selected
 * ones under true. After a click the choice is checked in the view model and in the DAO, and then
 * a second repository on the same database fetches the teasers, so the selection has to travel
 * through the shared database.
 */
package dk.tv2.android.core.editorial.widget

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.domain.repository.subject.SubjectRepository
import dk.tv2.android.core.editorial.domain.repository.widget.TeaserHomeScreenWidgetRepository
import dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServers

/** A subject chosen on the widget configuration screen is kept for that widget, and the widget's teasers follow it. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class TeaserHomeScreenWidgetConfigurationTest {

    @Test
    fun chosenSubjectIsKeptAndLimitsTheWidget() {
        StandInServers.start()
        val network = NetworkModule()
        val editorial = EditorialServiceModule()
        val environment = AppEnvironment(AppIdentifier.NEWS, 1, { true }, false, ServerEndpoint.Production, "test-user-uuid")
        val retrofit = network.provideEditorialServiceRetrofit(
            environment,
            network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor()),
            network.provideEditorialGson(),
        )
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), CoreDB::class.java).build()
        val widgets = TeaserHomeScreenWidgetRepository(editorial.provideAppWidgetEditorialApi(retrofit), db.teaserHomeScreenWidgetDao())
        val subjects = SubjectRepository(editorial.provideSubjectEditorialApi(retrofit), db.subjectDao(), CoroutineScope(Dispatchers.IO))
        // The widget's row for APP_WIDGET_ID is set up before the view model exists; every
        // selected-subject lookup below is keyed by that same id.
        runBlocking { widgets.initAppWidget(APP_WIDGET_ID) }

        val viewModel = TeaserHomeScreenWidgetConfigurationViewModel(widgets, subjects)
        viewModel.onRefresh(APP_WIDGET_ID)
        // await keeps pumping until the subjects arrive under false and returns the klima entry
        // itself, so the click below gets a real subject object; before any click the true side
        // must be null or empty.
        val klima = await { viewModel.subjects.value[false]?.firstOrNull { it.id == "klima" } }
        assertTrue(viewModel.subjects.value[true].isNullOrEmpty())

        // Clicking should move the subject to the true side; the next check expects exactly one
        // selected id, so a click that left other subjects selected would fail it.
        viewModel.onSubjectClick(klima)
        await { viewModel.subjects.value[true]?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("klima"), viewModel.subjects.value[true]!!.map { it.id })
        // This DAO read goes to the same in-memory db, so it shows the choice was written there
        // and not only held in view-model state.
        assertEquals(listOf("klima"), runBlocking { db.teaserHomeScreenWidgetDao().getSelectedSubjects(APP_WIDGET_ID) }.map { it.id })

        // The widget's own repository (a new one, as each widget session gets) fetches that subject's teasers.
        val widget = TeaserHomeScreenWidgetRepository(editorial.provideAppWidgetEditorialApi(retrofit), db.teaserHomeScreenWidgetDao())
        runBlocking {
            widget.initAppWidget(APP_WIDGET_ID)
            widget.fetchItems()
        }
        // The lists compare element by element, so both the ids and their order, a1001 then a1004,
        // must match what the fetch for the selected subject returns.
        assertEquals(listOf("a1001", "a1004"), widget.state.value.items.map { it.articleId })
        db.close()
    }

    /** Lets the main looper run (the view model's coroutines resume there) until [value] gives something. */
    private fun <T : Any> await(value: () -> T?): T {
        // 200 rounds with a 25 ms sleep each give about 5000 ms of waiting, plus the time the
        // looper work takes; the first non-null value returns early from inside the repeat.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private companion object {
        const val APP_WIDGET_ID = 7
    }
}
