/*
 * Base app-widget provider that shows, for each widget id, a section whose id is stored in the
 * default shared preferences, and refreshes all instances on a repeating alarm. Enabling the first
 * instance schedules the alarm, and disabling the last one cancels it; both build the same
 * PendingIntent, so the cancel matches. Each alarm broadcast carries a package-prefixed action,
 * which onReceive turns into onUpdate for every id of the runtime subclass. onUpdate looks up each
 * widget's section and hands it to the subclass's updateAppWidget, which builds and pushes the
 * views. The companion builds the action strings by prefixing the package name to fixed suffixes.
 */
package dk.tv2.nyhedscenter.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.widget.RemoteViews
import androidx.preference.PreferenceManager
import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository
import dk.tv2.nyhedscenter.R
import java.text.SimpleDateFormat
import java.util.Date

abstract class SectionNewsWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        super.onUpdate(context, appWidgetManager, appWidgetIds)

        // A widget with no stored section id, or whose id the repository does not resolve, gets no
        // update here and keeps its previous views.
        for (appWidgetId in appWidgetIds) {
            getWidgetSection(context, appWidgetId)?.let {
                updateAppWidget(context, appWidgetManager, appWidgetId, it)
            }
        }
    }

    /**
     * The system calls this when the first instance of this provider is placed, so one alarm
     * serves all instances.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        startAutoUpdate(context)
    }

    /**
     * The system calls this when the last instance is removed, so the shared alarm stops only when
     * no widget is left.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelAutoUpdate(context)
    }

    /**
     * AlarmManager.cancel matches on request code and intent, so rebuilding the intent with
     * ALARM_ID finds the alarm set in startAutoUpdate.
     */
    private fun cancelAutoUpdate(context: Context) {
        ((context.applicationContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager).cancel(getUpdateIntent(context, ALARM_ID))
    }

    private fun getUpdateIntent(context: Context, requestCode: Int): PendingIntent {
        val intent = Intent(getActionAutoUpdate(context))
        // FLAG_CANCEL_CURRENT drops any matching PendingIntent and makes a new one, so each call
        // returns a fresh instance for the same match.
        return PendingIntent.getBroadcast(context.applicationContext, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * The first broadcast comes one interval after now, then repeats every 900000 ms;
     * ELAPSED_REALTIME does not wake the device, so a due alarm waits until it is awake.
     */
    private fun startAutoUpdate(context: Context) {
        ((context.applicationContext.getSystemService(Context.ALARM_SERVICE)) as AlarmManager).setRepeating(
            AlarmManager.ELAPSED_REALTIME,
            SystemClock.elapsedRealtime() + UPDATE_INTERVAL,
            UPDATE_INTERVAL.toLong(),
            getUpdateIntent(context, ALARM_ID)
        )
    }

    /**
     * The key embeds the widget id, e.g. widget 42 reads "SectionNewsWidget.SectionId_42"; null is
     * returned when nothing is stored.
     */
    private fun getWidgetSection(context: Context, appWidgetId: Int): Section? {
        val sectionRepository: SectionsRepository =
            CoreDomain.getSectionController(context).sectionRepository
        val sectionId = PreferenceManager.getDefaultSharedPreferences(context)
            .getString("SectionNewsWidget.SectionId_$appWidgetId", null)
        return sectionId?.let { sectionRepository.getSection(it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the auto-update action is handled here; every other broadcast, including the
        // system's widget updates, goes to AppWidgetProvider.
        if (getActionAutoUpdate(context) == intent.action) {
            val manager: AppWidgetManager = AppWidgetManager.getInstance(context)
            // javaClass is the runtime subclass, so each concrete provider refreshes only its own
            // instances.
            val appWidgetIds: IntArray = manager.getAppWidgetIds(
                ComponentName(
                    context,
                    javaClass
                )
            )
            onUpdate(context, manager, appWidgetIds)
        } else super.onReceive(context, intent)
    }

    /**
     * Puts the current time, formatted as e.g. "14:05", into R.string.widget_updated; the caller
     * must still push the views to the widget manager.
     */
    fun bindUpdatedHeader(context: Context, views: RemoteViews) {
        views.setTextViewText(
            R.id.widget_updated, context.getString(
                R.string.widget_updated,
                SimpleDateFormat(UPDATED_TIME_DATE_FORMAT).format(Date())
            )
        )
    }

    /**
     * Implementations must build the views for the given section and push them to
     * appWidgetManager.
     */
    abstract fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, section: Section)

    fun getSectionLink(sectionId: String): Uri {
        return Uri.parse(SECTION_LINK + sectionId)
    }

    companion object {
        const val APP_ID = "nyhedscenter"
        const val SECTION_LINK = "dk.tv2.nyhedscenter://section?id="
        private const val UPDATED_TIME_DATE_FORMAT = "HH:mm"
        const val ARTICLES_COUNT = 10
        const val TOP_STORIES_ARTICLES_COUNT = 100

        const val EXTRA_ITEMS = "SectionNewsWidgetSmall.ExtraItems"
        const val EXTRA_INDEX = "SectionNewsWidgetSmall.ExtraIndex"
        /**
         * These action suffixes are relative to the package; the getters below prepend
         * context.packageName.
         */
        private const val ACTION_AUTO_UPDATE = ".widget.SectionNewsWidget.ACTION_AUTO_UPDATE"
        private const val ACTION_ARTICLE_LIST_UPDATED = ".widget.SectionNewsWidgetBig.ACTION_ARTICLE_LIST_UPDATED"
        private const val ACTION_ARTICLE_CLICK = ".widget.SectionNewsWidgetBig.ACTION_ARTICLE_CLICK"
        /**
         * %s is filled with ACTION_NEXT_ARTICLE or ACTION_PREVIOUS_ARTICLE by getActionArticle.
         */
        private const val ACTION_ARTICLE = ".widget.SectionNewsWidgetSmall.%s"
        private const val ACTION_NEXT_ARTICLE = "ACTION_NEXT_ARTICLE"
        private const val ACTION_PREVIOUS_ARTICLE = "ACTION_PREVIOUS_ARTICLE"

        /**
         * Update every 15 min
         */
        private const val UPDATE_INTERVAL = 15 * 60 * 1000

        /**
         * Just any random request code
         */
        private const val ALARM_ID = 0

        fun getActionAutoUpdate(context: Context): String {
            return context.packageName + ACTION_AUTO_UPDATE
        }

        /**
         * For package name P with isNext true, this gives
         * "P.widget.SectionNewsWidgetSmall.ACTION_NEXT_ARTICLE".
         */
        fun getActionArticle(context: Context, isNext: Boolean): String {
            return context.packageName + String.format(
                ACTION_ARTICLE,
                if (isNext) ACTION_NEXT_ARTICLE else ACTION_PREVIOUS_ARTICLE
            )
        }

        fun getActionArticleClick(context: Context): String {
            return context.packageName + ACTION_ARTICLE_CLICK
        }

        fun getActionArticleListUpdated(context: Context): String {
            return context.packageName + ACTION_ARTICLE_LIST_UPDATED
        }
    }
}
