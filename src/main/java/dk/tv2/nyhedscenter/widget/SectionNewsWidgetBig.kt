/*
 * Large widget that shows a section title, a link to the app and a scrolling list of articles
 * whose rows come from SectionNewsWidgetListService. updateAppWidget binds the layout, sets a
 * remote adapter tied to the widget id, and installs a broadcast template for row clicks. A row
 * click comes back to onReceive, which reads the article, the article list and the section id from
 * the merged intent and opens ArticleActivity with its parent stack. On the auto-update action it
 * first lets the base class run onUpdate, then redraws only the header time on every instance.
 */
package dk.tv2.nyhedscenter.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.TaskStackBuilder
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.article.ArticleActivity

class SectionNewsWidgetBig : SectionNewsWidget() {

    /**
     * The views are pushed before notifyAppWidgetViewDataChanged, so the list's factory reloads
     * its rows against the adapter just set.
     */
    override fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, section: Section) {
        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.widget_section_news_big)

        bindWidget(context, appWidgetId, views, section)

        views.setViewVisibility(R.id.widget_content, View.VISIBLE)
        views.setViewVisibility(R.id.widget_progress_bar, View.GONE)

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_content)
    }

    /**
     * Only the title, links, list adapter and click template are bound here; the header time is
     * set only in onReceive's auto-update branch.
     */
    private fun bindWidget(context: Context, appWidgetId: Int, views: RemoteViews, section: Section) {
        views.setViewVisibility(R.id.widget_layout_common, View.VISIBLE)
        views.setViewVisibility(R.id.widget_content, View.VISIBLE)
        views.setTextViewText(R.id.widget_section_link, section.title)
        setOpenSection(context, appWidgetId, section, views)
        setOpenApplication(context, appWidgetId, views)
        // The progress bar shows whenever the list adapter has no items.
        views.setEmptyView(R.id.widget_content, R.id.widget_progress_bar)
        // The rows come from SectionNewsWidgetListService, one factory per widget id.
        views.setRemoteAdapter(R.id.widget_content, Intent(context, SectionNewsWidgetListService::class.java).apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Intent equality ignores extras, so the intent's own URI is put in its data to keep
            // each widget id's adapter intent distinct; otherwise the system could reuse one
            // factory for all widgets.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        })
        setArticleClicked(context, appWidgetId, views)
    }

    private fun setOpenSection(context: Context, appWidgetId: Int, section: Section, views: RemoteViews) {
        val intent = Intent(Intent.ACTION_VIEW, getSectionLink(section.sectionId))
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // The widget id is the request code, so each widget keeps its own PendingIntent and a
        // rebind replaces the earlier one.
        val pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        views.setOnClickPendingIntent(R.id.widget_section_link, pendingIntent)
    }

    private fun setOpenApplication(context: Context, appWidgetId: Int, views: RemoteViews) {
        // Create an intent to launch the application
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        views.setOnClickPendingIntent(R.id.widget_app_link, pendingIntent)
    }

    private fun setArticleClicked(context: Context, appWidgetId: Int, views: RemoteViews) {
        // The click broadcast names this class explicitly, so it returns to this provider's
        // onReceive.
        val clickIntent = Intent(context, javaClass)
        clickIntent.action = getActionArticleClick(context)
        clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
        // Row fill-in intents are merged into this template when tapped; FLAG_UPDATE_CURRENT keeps
        // one PendingIntent per widget id and refreshes its extras.
        val clickPendingIntentTemplate =
            PendingIntent.getBroadcast(
                context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        views.setPendingIntentTemplate(R.id.widget_content, clickPendingIntentTemplate)
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            getActionArticleClick(context) -> {
                val article = SectionNewsWidgetListService.getArticleFromIntent(intent)
                // Only the ids of the list are passed, so the article screen receives the whole
                // list beside the clicked article.
                val list = SectionNewsWidgetListService.getListFromIntent(intent).map { it.id }.toTypedArray()
                val sectionId = SectionNewsWidgetListService.getSectionIdFromIntent(intent)
                val articleIntent = getArticleIntent(context, article, list, sectionId)
                // The parent activities declared for ArticleActivity are added under it, so Back
                // leads into the app rather than straight out.
                TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(articleIntent)
                    .startActivities()
            }
            // The base class refreshes every big widget through onUpdate; then the header time of
            // each is redrawn.
            getActionAutoUpdate(context) -> {
                // The base class handles this action by calling onUpdate for every big widget,
                // which rebinds lists and links before the header is touched.
                super.onReceive(context, intent)

                val appWidgetManager = AppWidgetManager.getInstance(context)
                // The alarm's intent names no widget, so every instance of this provider is taken.
                val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass))
                // A fresh RemoteViews holding only the header text, so nothing else in the layout
                // is overwritten.
                val views = RemoteViews(context.packageName, R.layout.widget_section_news_big)
                bindUpdatedHeader(context, views)

                // Only the header time changes, so the list and links set by onUpdate stay.
                appWidgetManager.partiallyUpdateAppWidget(appWidgetIds, views)
            }
            else -> {
                // Everything else, including the system's widget update broadcasts, goes to the
                // base class.
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * The article id and the list of ids go to ArticleActivity.newExternalIntent together with the
     * fixed strings passed below.
     */
    private fun getArticleIntent(context: Context, article: Article, list: Array<String>, sectionId: String): Intent {
        return ArticleActivity.newExternalIntent(
            context,
            article.id,
            list,
            "widget",
            null,
            "Widget"
        )
    }
}
