/*
 * Drives a small home-screen widget that shows one teaser at a time from a section, with previous
 * and next buttons. updateAppWidget fetches the teasers, binds the section link, app link and
 * header, and shows the teaser at index 0 as a full update. Each arrow holds a broadcast
 * PendingIntent carrying the whole teaser list and a target index. onReceive catches those
 * broadcasts and rebinds only the article views with a partial update, so paging never refetches.
 * Indices wrap, so with 10 teasers, next from index 9 goes to 0 and previous from 0 goes to 9.
 */
package dk.tv2.nyhedscenter.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.data.network.api.appservice.NewTeasersApi
import dk.tv2.android.core.domain.entity.section.SectionType
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.interfaces.IRegionsController
import dk.tv2.android.core.domain.usecase.widget.WidgetArticleRepository
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.article.ArticleActivity
import dk.tv2.nyhedscenter.article.SingleArticleWebActivity

class SectionNewsWidgetSmall : SectionNewsWidget() {

    override fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, section: Section) {
        val api = NewTeasersApi()
        val repository = WidgetArticleRepository(api)

        val regionsController: IRegionsController = CoreDomain.getRegionsController(context)
        // Region ids are sent only for the section whose id equals REGIONAL_SECTION_ID; every
        // other section sends an empty string.
        val requestRegionIds = if (section.sectionId == REGIONAL_SECTION_ID) regionsController.selectedRegionIds else ""
        // Top-story sections request 100 teasers and every other type requests 10.
        val numberOfUpdates = if (SectionType.TOPSTORY.value == section.type) 100 else 10

        val articles = repository.fetchSectionArticles(
                "nyhedscenter",
                numberOfUpdates,
                section.sectionId,
                requestRegionIds).orEmpty()

        val rv = RemoteViews(context.packageName, R.layout.widget_section_news_small)
        // If the fetch returns nothing, the links and header are still bound, but bindNextArticle
        // binds no article because index 0 is out of range.
        bindWidget(context, appWidgetId, rv, section)
        bindUpdatedHeader(context, rv)
        bindNextArticle(context, rv, appWidgetId, articles, 0, section)
        // This is a full update, so it replaces every view state the widget had before.
        appWidgetManager.updateAppWidget(appWidgetId, rv)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Only the two paging actions are handled here; all other broadcasts go to the base widget
        // class.
        if (getActionArticle(context, true) == intent.action || getActionArticle(context, false) == intent.action) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            val index = intent.getIntExtra("SectionNewsWidgetSmall.ExtraIndex", 0)
            // Without the list extra the broadcast is ignored. A missing index defaults to 0.
            val articles = intent.getParcelableArrayListExtra<Teaser>("SectionNewsWidgetSmall.ExtraItems") ?: return

            val rv = RemoteViews(context.packageName, R.layout.widget_section_news_small)
            // No section is passed here, so openArticle receives the fallback id from
            // bindNextArticle.
            bindNextArticle(context, rv, appWidgetId, articles, index, null)

            val manager = AppWidgetManager.getInstance(context)
            // A partial update changes only the views set on this new RemoteViews, so the links
            // and header from the last full update remain.
            manager.partiallyUpdateAppWidget(appWidgetId, rv)
        } else {
            super.onReceive(context, intent)
        }
    }

    private fun bindWidget(context: Context, appWidgetId: Int,
                           rv: RemoteViews, section: Section) {
        rv.setViewVisibility(R.id.widget_layout_common, View.VISIBLE)
        rv.setViewVisibility(R.id.widget_content, View.VISIBLE)
        rv.setTextViewText(R.id.widget_section_link, section.title)
        // Both link PendingIntents use the widget id as request code and FLAG_CANCEL_CURRENT, so
        // each update replaces the earlier one for this widget.
        val sectionLinkIntent = Intent(Intent.ACTION_VIEW, getSectionLink(section.sectionId))
        sectionLinkIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        rv.setOnClickPendingIntent(R.id.widget_section_link,
                PendingIntent.getActivity(context, appWidgetId, sectionLinkIntent, PendingIntent.FLAG_CANCEL_CURRENT))
        rv.setTextViewText(R.id.widget_app_link, context.getString(R.string.widget_app_name))
        rv.setTextColor(R.id.widget_app_link, ContextCompat.getColor(context, R.color.primary))
        val linkIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        linkIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        rv.setOnClickPendingIntent(R.id.widget_app_link,
                PendingIntent.getActivity(context, appWidgetId, linkIntent, PendingIntent.FLAG_CANCEL_CURRENT))
        rv.setViewVisibility(R.id.widget_progress_bar, View.GONE)
    }

    private fun bindNextArticle(context: Context,
                                rv: RemoteViews,
                                appWidgetId: Int,
                                articles: List<Teaser>,
                                index: Int,
                                widgetSection: Section?) {
        // An index outside the list, including any index into an empty list, leaves the article
        // views unchanged.
        if (index in articles.indices) {
            val article = articles[index]
            setTitle(context, article, rv)
            goNextArticle(context, appWidgetId, index, articles, rv)
            goPreviousArticle(context, appWidgetId, index, articles, rv)
            // When no section is given, the fixed id "4" is passed instead.
            openArticle(context, appWidgetId, article, widgetSection?.sectionId ?: "4", rv)
        }
    }

    private fun setTitle(context: Context, item: Teaser, rv: RemoteViews) {
        val live_red = ContextCompat.getColor(context, R.color.live_red)
        val breaking_yellow = ContextCompat.getColor(context, R.color.breaking_yellow)
        val text_color_primary = ContextCompat.getColor(context, R.color.text_color_primary)
        // Prefixes are added in a fixed order, breaking label first and then live label, followed
        // by the title. Each span is placed from the position where its prefix starts.
        val title = SpannableStringBuilder()

        if (item.isBreaking) {
            val start = title.length
            title.append(" ").append(context.getString(R.string.article_breaking)).append("   ")
            // The colour and background spans cover 10 characters and the bold-italic span covers
            // 7 of them starting one character in. These are fixed counts, so they only line up
            // while the prefix string keeps its length.
            title.setSpan(ForegroundColorSpan(breaking_yellow), start, start + 10, 0)
            title.setSpan(BackgroundColorSpan(text_color_primary), start, start + 10, 0)
            title.setSpan(StyleSpan(Typeface.BOLD_ITALIC), start + 1, start + 8, 0)
        }

        if (item.isLive) {
            val start = title.length
            title.append(context.getString(R.string.article_live)).append("  ")
            // The red span covers a fixed four characters from where the live prefix starts.
            title.setSpan(ForegroundColorSpan(live_red), start, start + 4, 0)
        }

        title.append(item.title)
        rv.setTextViewText(R.id.widget_article_title, title)
    }

    private fun goNextArticle(context: Context,
                              appWidgetId: Int,
                              index: Int,
                              articles: List<Teaser>,
                              rv: RemoteViews) {
        val nextIndex = index + 1
        // Moving past the last teaser wraps to index 0.
        val pendingArticleIntent = getActionArticleIntent(context, appWidgetId, articles, if (nextIndex >= articles.size) 0 else nextIndex, true)
        rv.setOnClickPendingIntent(R.id.widget_article_next, pendingArticleIntent)
    }

    private fun goPreviousArticle(context: Context,
                                  appWidgetId: Int,
                                  index: Int,
                                  articles: List<Teaser>,
                                  rv: RemoteViews) {
        val nextIndex = index - 1
        // Moving before index 0 wraps to the last index, articles.size - 1.
        val pendingArticleIntent = getActionArticleIntent(context, appWidgetId, articles, if (nextIndex < 0) articles.size - 1 else nextIndex, false)
        rv.setOnClickPendingIntent(R.id.widget_article_previous, pendingArticleIntent)
    }

    private fun openArticle(context: Context,
                            appWidgetId: Int,
                            article: Teaser,
                            sectionId: String,
                            rv: RemoteViews) {

        // The article is opened by its reference id with an empty array of section ids.
        val articleIntent = getArticleIntent(context, article, arrayOf())
        // addNextIntentWithParentStack adds the parent activities declared for the article screen,
        // so Back leads into the app rather than out of it.
        val pendingIntent = TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(articleIntent)
                .getPendingIntent(appWidgetId, PendingIntent.FLAG_CANCEL_CURRENT)
        rv.setOnClickPendingIntent(R.id.widget_article_title, pendingIntent)
    }

    private fun getSingleArticleIntent(context: Context, article: Teaser): Intent {
        return SingleArticleWebActivity.getIntent(context, article.externalURL)
    }

    private fun getArticleIntent(context: Context, article: Teaser, sectionIds: Array<String>): Intent {
        return ArticleActivity.newExternalIntent(context, article.referenceId, sectionIds, "widget", null, "Widget")
    }

    private fun getActionArticleIntent(context: Context, appWidgetId: Int,
                                       teasers: List<Teaser>,
                                       index: Int, next: Boolean): PendingIntent {
        val intent = Intent(getActionArticle(context, next))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("SectionNewsWidgetSmall.ExtraItems", ArrayList(teasers))
        intent.putExtra("SectionNewsWidgetSmall.ExtraIndex", index)
        // The next and previous PendingIntents share the widget id as request code, so they stay
        // separate only while the two action strings differ. FLAG_CANCEL_CURRENT ensures that each
        // rebind sends the new list and index.
        return PendingIntent.getBroadcast(context.applicationContext, appWidgetId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    companion object {
        const val REGIONAL_SECTION_ID = "23"
    }
}
