/*
 * Renders a Glance home-screen widget of teaser items from a repository, picking a small, medium
 * or large layout from the rendered size and a tablet flag. provideGlance looks up the app widget
 * id, passes it to the repository's initAppWidget, schedules a unique periodic WorkManager job,
 * then composes content that collects the repository's state. A string preference serves as an
 * update trigger: it keys a LaunchedEffect that fetches items and then runs the content effect.
 * refreshAll writes a fresh timestamp to that preference for every placed instance and updates it,
 * while onDelete cancels image work and removes the widget id from the repository.
 */
package dk.tv2.android.core.editorial.ui.widget.teaser

import android.content.Context
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dk.tv2.android.core.designsystem.TV2Colors
import dk.tv2.android.core.designsystem.custom.glance.getAppWidgetId
import dk.tv2.android.core.editorial.domain.entity.widget.TeaserHomeScreenWidgetItem
import dk.tv2.android.core.editorial.domain.repository.widget.TeaserHomeScreenWidgetRepository
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidgetEntryPoint.Companion.appEnvironment
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidgetEntryPoint.Companion.teaserHomeScreenWidgetRepository
import dk.tv2.android.core.editorial.ui.widget.teaser.composables.LargeHeroTeaserHomeScreenWidget
import dk.tv2.android.core.editorial.ui.widget.teaser.composables.MediumTeaserHomeScreenWidget
import dk.tv2.android.core.editorial.ui.widget.teaser.composables.SmallTeaserHomeScreenWidget
import dk.tv2.android.core.editorial.ui.widget.teaser.image.TeaserHomeScreenWidgetImageWorker
import androidx.glance.material3.ColorProviders as material3ColorProviders
import kotlin.time.Duration.Companion.minutes
import kotlin.time.toJavaDuration

/**
 * onTeaserClick turns a teaser item into the Glance Action that the layout composables receive for
 * their teasers.
 */
class TeaserHomeScreenWidget(
    private val onTeaserClick: (item: TeaserHomeScreenWidgetItem) -> Action,
) : GlanceAppWidget() {
    /**
     * Exact mode renders once per size the host reports, so LocalSize holds the widget's own bounds
     * and the phone or tablet thresholds below pick the layout. A responsive set with both grids
     * (32 sizes) would pass the 16 layouts a sized RemoteViews accepts.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        val appEnvironment = context.appEnvironment
        val repository = context.teaserHomeScreenWidgetRepository
        val appWidgetId = id.getAppWidgetId(context)
        repository.initAppWidget(appWidgetId)
        // Runs on every provideGlance call; the KEEP policy in the helper leaves an existing
        // schedule untouched instead of restarting it.
        enqueueUniquePeriodicTeaserHomeScreenWidgetUpdateWork(context)
        provideContent {
            TeaserHomeScreenWidgetContent(
                repository = repository,
                isTablet = appEnvironment.isTablet,
                onTeaserClick = onTeaserClick,
            )
        }
    }

    @Composable
    private fun TeaserHomeScreenWidgetContent(
        repository: TeaserHomeScreenWidgetRepository,
        isTablet: Boolean,
        onTeaserClick: (item: TeaserHomeScreenWidgetItem) -> Action,
    ) {
        // The layouts read the items list from this state; with an empty list, firstOrNull hands
        // the small layout null.
        val items by repository.state.collectAsState()
        val currentState = currentState<Preferences>()
        // Null until refreshAll first writes it; the value matters only as the LaunchedEffect key
        // below.
        val updateTrigger =
            currentState[widgetUpdateTriggerKey]

        val glanceId = LocalGlanceId.current
        val context = LocalContext.current

        GlanceTheme(colors = teaserHomeScreenWidgetColors()) {
            val size = LocalSize.current

            // isSmall is checked first, and both small and medium need a height of at most three
            // cells, so width alone splits them while anything taller goes to the hero layout.
            // Phone example: three cells is 3 * 70 - 30 = 180dp, so 150x150 is small, 250x150 is
            // medium and 150x250 is large.
            when {
                size.isSmall(isTablet) ->
                    SmallTeaserHomeScreenWidget(
                        item = items.items.firstOrNull(),
                        onTeaserClick = onTeaserClick,
                    )

                size.isMedium(isTablet) ->
                    MediumTeaserHomeScreenWidget(
                        items = items.items,
                        onTeaserClick = onTeaserClick,
                    )

                else ->
                    LargeHeroTeaserHomeScreenWidget(
                        items = items.items,
                        isTablet = isTablet,
                        onTeaserClick = onTeaserClick,
                    )
            }
        }

        // Runs on first composition and again whenever updateTrigger changes; fetchItems finishes
        // before the content effect gets the glance id and context.
        LaunchedEffect(updateTrigger) {
            repository.fetchItems()
            teaserHomeScreenWidgetContentEffect(
                repository = repository,
                glanceId = glanceId,
                context = context,
            )
        }
    }

    /**
     * The light scheme uses a white background with midnight content, and the dark scheme swaps
     * the two.
     */
    @Composable
    private fun teaserHomeScreenWidgetColors() =
        material3ColorProviders(
            light =
                lightColorScheme(
                    background = TV2Colors.WHITE,
                    onBackground = TV2Colors.MIDNIGHT,
                ),
            dark =
                darkColorScheme(
                    background = TV2Colors.MIDNIGHT,
                    onBackground = TV2Colors.WHITE,
                ),
        )

    override suspend fun onDelete(
        context: Context,
        glanceId: GlanceId,
    ) {
        // Order is base cleanup, then image work cancelled by glance id, then the repository entry
        // removed by app widget id.
        super.onDelete(context, glanceId)
        TeaserHomeScreenWidgetImageWorker.cancel(context, glanceId)
        val repository = context.teaserHomeScreenWidgetRepository
        val appWidgetId = glanceId.getAppWidgetId(context)
        repository.deleteAppWidgetById(appWidgetId)
    }

    suspend fun refreshAll(context: Context) {
        val glanceAppWidgetManager = GlanceAppWidgetManager(context)
        // getGlanceIds with this instance's class finds every placed widget of this type, not only
        // one.
        val widget = TeaserHomeScreenWidget(onTeaserClick = onTeaserClick)
        glanceAppWidgetManager.getGlanceIds(widget::class.java).forEach { glanceId ->
            updateAppWidgetState(context, glanceId) { preferences ->
                preferences[widgetUpdateTriggerKey] = System.currentTimeMillis().toString()
            }
            widget.update(context, glanceId)
        }
    }

    /**
     * The work name carries appIdentifier, so each app identifier owns one unique periodic job.
     */
    private fun enqueueUniquePeriodicTeaserHomeScreenWidgetUpdateWork(context: Context) {
        val workName =
            "teaser-home-screen-widget-worker-${context.appEnvironment.appIdentifier}"

        val request = PeriodicWorkRequestBuilder<TeaserHomeScreenWidgetUpdateWorker>(
            repeatInterval = PERIODIC_WIDGET_UPDATE_DURATION.toJavaDuration(),
        )
            .setInitialDelay(PERIODIC_WIDGET_UPDATE_DURATION.toJavaDuration())
            .build()

        WorkManager.getInstance(context.applicationContext).enqueueUniquePeriodicWork(
            workName,
            ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
    }

    companion object {
        /**
         * Each URL gets its own string preference key, prefixed with "uri-".
         */
        fun getUriKey(url: String) = stringPreferencesKey("uri-$url")

        val widgetUpdateTriggerKey = stringPreferencesKey("update-trigger")

        private val PERIODIC_WIDGET_UPDATE_DURATION = 15.minutes

        /**
         * Crosses one to four cells on each axis into 16 sizes; phone edges are 40, 110, 180 and
         * 250dp, tablet edges 90, 210, 330 and 450dp.
         */
        fun getAllWidgetSizes(isTablet: Boolean) =
            (1..4).flatMap { width ->
                (1..4).map { height ->
                    DpSize(
                        width = getDpSize(size = width, isTablet = isTablet),
                        height = getDpSize(size = height, isTablet = isTablet),
                    )
                }
            }.toSet()

        /**
         * Both bounds are inclusive, so exactly three cells by three cells still counts as small.
         */
        fun DpSize.isSmall(isTablet: Boolean) =
            height <= getDpSize(3, isTablet) && width <= getDpSize(3, isTablet)

        fun DpSize.isMedium(isTablet: Boolean) =
            height <= getDpSize(3, isTablet) && width > getDpSize(3, isTablet)

        // Widget size in dp for the given number of grid cells.
        private fun getDpSize(
            size: Int,
            isTablet: Boolean,
        ) = if (isTablet) {
            ((size * 120) - 30).dp
        } else {
            ((size * 70) - 30).dp
        }
    }
}
