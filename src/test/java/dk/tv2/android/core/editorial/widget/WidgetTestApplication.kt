package dk.tv2.android.core.editorial.widget

import android.app.Activity
import android.app.Application
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.room.Room
import androidx.work.Configuration
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.di.NetworkModule
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule
import dk.tv2.android.core.editorial.domain.repository.widget.TeaserHomeScreenWidgetRepository
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidget
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidgetEntryPoint
import dk.tv2.android.core.editorial.ui.widget.teaser.work.CoreWidgetWorkerFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * What the app's Application gives the teaser widget, built by hand: the widget's entry point (app environment,
 * a widget repository on the stand-in editorial service and an in-memory database) and WorkManager's configuration
 * with the widget's worker factory, whose refresh updates every placed widget.
 */
class WidgetTestApplication : Application(), Configuration.Provider, GeneratedComponentManager<Any> {
    private val environment = AppEnvironment(AppIdentifier.NEWS, 1, { true }, false, ServerEndpoint.Production, "test-user-uuid")

    val db: CoreDB by lazy { Room.inMemoryDatabaseBuilder(this, CoreDB::class.java).build() }

    private val widgetApi by lazy {
        val network = NetworkModule()
        EditorialServiceModule().provideAppWidgetEditorialApi(
            network.provideEditorialServiceRetrofit(
                environment,
                network.provideDefaultOkHttpClient(network.provideQueryIdentifierInterceptor(environment), network.provideLoggingInterceptor()),
                network.provideEditorialGson(),
            ),
        )
    }

    private val component = object : GeneratedComponent, TeaserHomeScreenWidgetEntryPoint {
        override fun appEnvironment() = environment
        override fun teaserAppWidgetRepository() = TeaserHomeScreenWidgetRepository(widgetApi, db.teaserHomeScreenWidgetDao())
    }

    override fun generatedComponent(): Any = component

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(CoreWidgetWorkerFactory { MainScope().launch { widget.refreshAll(this@WidgetTestApplication) } })
            .build()

    companion object {
        val widget = TeaserHomeScreenWidget { teaser ->
            actionStartActivity(
                activity = Activity::class.java,
                parameters = actionParametersOf(ActionParameters.Key<String>("extra.article.id") to teaser.articleId),
            )
        }
    }
}

/** The widget's receiver, as the app's are (a top-level class: Glance finds receivers by their canonical name). */
class WidgetTestReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = WidgetTestApplication.widget
}
