/*
 * Supplies the rows of a scrollable app-widget list, one per teaser in the section chosen for that
 * widget. The service builds a factory for the widget id taken from the intent. The framework
 * calls onDataSetChanged first, which looks up the stored section and replaces the cached teaser
 * list; getCount and getViewAt then read that list. Each row gets a title, a label and background
 * colour, a time text with a drawn clock icon, an image loaded synchronously, and a click fill-in
 * intent. The fill-in intent carries the tapped teaser, the full list and the section id under the
 * companion's keys, and the companion's getters read them back.
 */
package dk.tv2.nyhedscenter.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.data.network.api.appservice.NewTeasersApi
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.section.SectionType
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.entity.teaser.Teaser
import dk.tv2.android.core.domain.interfaces.IRegionsController
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository
import dk.tv2.android.core.domain.usecase.widget.WidgetArticleRepository
import dk.tv2.android.core.ui.util.DateTimeFormatter
import dk.tv2.android.core.ui.view.style.TimeDrawable
import dk.tv2.nyhedscenter.R
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutionException

class SectionNewsWidgetListService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        // A missing intent or a missing extra both fall back to INVALID_APPWIDGET_ID, and the
        // factory is still created with that id.
        val appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                ?: AppWidgetManager.INVALID_APPWIDGET_ID
        return ListRemoteViewsFactory(applicationContext, appWidgetId)
    }

    /**
     * One factory serves one widget id; items is its only mutable state and is shared by every row
     * callback.
     */
    class ListRemoteViewsFactory constructor(private val context: Context, private val appWidgetId: Int) : RemoteViewsFactory {

        private val articleApiService: NewTeasersApi = NewTeasersApi()
        private val widgetArticleRepository = WidgetArticleRepository(articleApiService)

        /**
         * Starts empty so getCount returns 0 before the first successful refresh; it is replaced
         * as a whole, never edited in place.
         */
        private var items: List<Teaser> = emptyList()
        private val regionsController: IRegionsController = CoreDomain.getRegionsController(context)

        override fun onCreate() {}
        override fun onDestroy() {}

        override fun onDataSetChanged() {
            // If no section is stored for this widget, items is left untouched and keeps the
            // previous list.
            val section = getWidgetSection(context, appWidgetId)
            if (section != null) {
                val is_top_story = SectionType.TOPSTORY.value == section.type
                // Top-story sections request 100 teasers and every other type requests 10.
                val numberOfArticles = if (is_top_story) 100 else 10

                // The user's selected region ids are sent only when the section is flagged as
                // selected; otherwise an empty string is sent.
                val requestRegionIds = if (section.isSelected) regionsController.selectedRegionIds else ""

                // A null result becomes an empty list, so the widget then shows no rows instead of
                // failing.
                items = widgetArticleRepository.fetchSectionArticles("nyhedscenter",
                        numberOfArticles,
                        section.sectionId,
                        requestRegionIds).orEmpty()
            }
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getViewAt(position: Int): RemoteViews {
            val article = items[position]
            val rv = RemoteViews(context.packageName, R.layout.widget_article)

            // setBreakingStyle must run before setTime, because the colour it returns tints both
            // the time text and the clock icon.
            setTeaserClicked(article, rv)
            setTitle(article, rv)
            rv.setViewVisibility(R.id.widget_play_icon, if (article.isLivePlay) View.VISIBLE else View.GONE)
            val colorTime = setBreakingStyle(article, rv)
            setTime(article, rv, colorTime)
            setImage(article, rv)

            return rv
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Row ids equal list positions, so a row at the same position keeps its id after a refresh
         * even if it now shows a different teaser.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        private fun setTeaserClicked(article: Teaser, rv: RemoteViews) {
            // The section is read again from preferences for every row, so the id attached to the
            // click matches the current setting.
            val section = getWidgetSection(context, appWidgetId)
            // The framework merges this fill-in intent into the click template of the list, which
            // lets each row open its own teaser.
            rv.setOnClickFillInIntent(R.id.widget_article_item, createFillInIntent(article, items, section?.sectionId))
        }

        private fun setTitle(article: Teaser, rv: RemoteViews) {
            val live_red = ContextCompat.getColor(context, R.color.live_red)
            if (article.isLive) {
                val title = SpannableStringBuilder()
                        .append(context.getString(R.string.article_live))
                        .append("  ")
                        .append(article.title)
                // The red colour covers a fixed four characters from the start of the text, so it
                // tracks the live label only while that string has that length.
                title.setSpan(ForegroundColorSpan(live_red), 0, 4, 0)
                rv.setTextViewText(R.id.widget_title, title)
            } else {
                rv.setTextViewText(R.id.widget_title, article.title)
            }
        }

        /**
         * Breaking teasers get a fixed label text, the primary text colour as label background and
         * a yellow row; others use their own label and colour on a transparent row and dark grey
         * time.
         */
        private fun setBreakingStyle(article: Teaser, rv: RemoteViews): Int {
            val breaking_yellow = ContextCompat.getColor(context, R.color.breaking_yellow)
            var colorTime = ContextCompat.getColor(context, R.color.text_color_primary)
            val dark_grey = ContextCompat.getColor(context, R.color.dark_grey)

            if (article.isBreaking) {
                rv.setTextViewText(R.id.widget_label, context.getString(R.string.article_breaking))
                // RemoteViews.setInt calls the named setter on the target view, so this sets the
                // label's background colour.
                rv.setInt(R.id.widget_label, METHOD_NAME_BACKGROUND_COLOR, colorTime)
                rv.setInt(R.id.widget_article_item, METHOD_NAME_BACKGROUND_COLOR, breaking_yellow)
            } else {
                rv.setTextViewText(R.id.widget_label, article.label)
                // A missing or empty label color, or one Color.parseColor cannot parse, gives a
                // transparent label background ("" throws StringIndexOutOfBoundsException, null a
                // NullPointerException, an unknown string IllegalArgumentException).
                val labelColor = try {
                    Color.parseColor(article.labelColor)
                } catch (e: RuntimeException) {
                    Color.TRANSPARENT
                }
                rv.setInt(R.id.widget_label, METHOD_NAME_BACKGROUND_COLOR, labelColor)
                rv.setInt(R.id.widget_article_item, METHOD_NAME_BACKGROUND_COLOR, Color.TRANSPARENT)
                colorTime = dark_grey
            }

            rv.setTextColor(R.id.widget_time, colorTime)
            return colorTime
        }

        private fun setTime(article: Teaser, rv: RemoteViews, colorTime: Int) {
            // The teaser time is in seconds and is multiplied by 1000 to get epoch milliseconds.
            val date = Date(1000L * article.time)
            val drawable = TimeDrawable()
            // Under an hour the text is relative. For example, 90 s ago gives diffMillis 90000 and
            // minutes 1, so the minutes string is used; 45 s ago gives minutes 0 and the seconds
            // string with 45.
            val text: String? = if (DateTimeFormatter.isLessThanHourAgo(date)) {
                val now = System.currentTimeMillis()
                val duration = date.time
                val diffMillis = now - duration
                val minutes = (diffMillis / 60000).toInt()
                drawable.setDuration(minutes)

                if (minutes == 0) {
                    context.getString(R.string.clock_seconds_diff, diffMillis / 1000)
                } else {
                    context.getString(R.string.clock_minutes_diff, minutes)
                }
            } else {
                // Older teasers show their clock time on the icon and a formatted date-time as
                // text.
                val calendar = Calendar.getInstance()
                calendar.time = date
                val hours = calendar[Calendar.HOUR_OF_DAY]
                val minutes = calendar[Calendar.MINUTE]
                drawable.setTime(hours, minutes)

                DateTimeFormatter.getDateTime(context, date, true)
            }

            rv.setTextViewText(R.id.widget_time, text)
            val size = context.resources.getDimensionPixelSize(R.dimen.widget_time_icon_size)
            // The icon is tinted with the time colour and takes that colour's alpha, so a
            // transparent time colour also hides the icon.
            drawable.setColorFilter(colorTime, PorterDuff.Mode.SRC_ATOP)
            drawable.alpha = Color.alpha(colorTime)
            drawable.setBounds(0, 0, size, size)
            // RemoteViews cannot carry the drawable itself, so it is drawn into a square ARGB
            // bitmap of the icon size and sent as pixels.
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            drawable.draw(Canvas(bitmap))

            rv.setImageViewBitmap(R.id.widget_time_icon, bitmap)
        }

        private fun setImage(article: Teaser, rv: RemoteViews) {
            val imageUrl = article.image
            val images_size = context.resources.getDimensionPixelSize(R.dimen.widget_article_image_size)

            try {
                // get() blocks until Glide has decoded the image at images_size by images_size.
                // Blocking here is allowed because the framework calls getViewAt off the main
                // thread.
                val bitmap = Glide.with(context)
                        .asBitmap()
                        .load(imageUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE))
                        .into(images_size, images_size)
                        .get()

                rv.setImageViewBitmap(R.id.widget_image, bitmap)
                rv.setViewVisibility(R.id.widget_image_container, View.VISIBLE)
            } catch (e: InterruptedException) {
                rv.setViewVisibility(R.id.widget_image_container, View.GONE)
            } catch (e: ExecutionException) {
                rv.setViewVisibility(R.id.widget_image_container, View.GONE)
            }

        }

        private fun getWidgetSection(context: Context, appWidgetId: Int): Section? {
            val sectionRepository: SectionsRepository = CoreDomain.getSectionController(context).sectionRepository

            // The section id is stored per widget under a key ending in the widget id; for
            // example, widget 12 uses SectionNewsWidget.SectionId_12. A missing key returns null
            // without querying the repository.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("SectionNewsWidget.SectionId_$appWidgetId", null)
                    ?.let { return sectionRepository.getSection(it) }

            return null
        }

        private fun createFillInIntent(teaser: Teaser, teasers: List<Teaser>, sectionId: String?): Intent {
            val fillInIntent = Intent()
            fillInIntent.putExtra(EXTRA_ARTICLE, teaser)
            // The list is copied into an ArrayList so that it can be stored as an intent extra.
            fillInIntent.putExtra(EXTRA_LIST, ArrayList(teasers))
            fillInIntent.putExtra(EXTRA_SECTION_ID, sectionId)
            return fillInIntent
        }
    }

    companion object {
        const val EXTRA_ARTICLE = "SectionNewsWidgetListService.EXTRA_ARTICLE"
        const val EXTRA_LIST = "SectionNewsWidgetListService.EXTRA_LIST"
        const val EXTRA_SECTION_ID = "SectionNewsWidgetListService.EXTRA_SECTION_ID"

        /**
         * These getters read back the extras written by createFillInIntent under the same keys.
         */
        fun getArticleFromIntent(intent: Intent): Article {
            return intent.getParcelableExtra(EXTRA_ARTICLE)
        }

        fun getListFromIntent(intent: Intent): ArrayList<Article> {
            return intent.getParcelableArrayListExtra(EXTRA_LIST)
        }

        fun getSectionIdFromIntent(intent: Intent): String {
            return intent.getStringExtra(EXTRA_SECTION_ID)
        }

        /**
         * Passed to RemoteViews.setInt as the method name to invoke on a view.
         */
        const val METHOD_NAME_BACKGROUND_COLOR = "setBackgroundColor"
    }
}
