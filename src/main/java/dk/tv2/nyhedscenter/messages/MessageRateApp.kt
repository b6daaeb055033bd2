/*
 * Decides when to ask the user to rate the app, using three shared-preference values: a start
 * timestamp, a count of articles read and a shown flag. articleRead raises the count. make stores
 * the start time on its first call, and it returns a message only after seven days have passed and
 * ten articles have been read; otherwise it returns null. Each of the message's three buttons sets
 * the shown flag. After that, make always returns null and articleRead stops counting.
 */
package dk.tv2.nyhedscenter.messages

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import dk.tv2.android.core.ui.message.MessageConfig
import dk.tv2.android.core.ui.message.MessageType
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.util.PrefsUtils
import org.joda.time.DateTime

object MessageRateApp {

    val MESSAGE_ID = "MessageRateApp"

    private const val LINK_KUNDECENTER = "https://support.example/hc/da/requests/new"
    private const val KEY_SHOWN = "MessageRateApp_SHOWN"
    private const val KEY_STARTED = "MessageRateApp_STARTED"
    private const val KEY_ARTICLES_READ = "MessageRateApp_ARTICLES_READ"
    private const val ARTICLES_COUNT = 10
    private const val DAYS_COUNT = 7

    /**
     * Counts a read article, up to [ARTICLES_COUNT], as long as the message has not been shown
     */
    @JvmStatic
    fun articleRead(context: Context) {
        val prefs = PrefsUtils(context).sharedPrefs
        if (!prefs.getBoolean(KEY_SHOWN, false)) {
            // The count is capped at ARTICLES_COUNT: with 10 stored, the next read computes 11,
            // which fails the check, so the stored value stays at 10.
            val articlesRead = prefs.getInt(KEY_ARTICLES_READ, 0) + 1
            if (articlesRead <= ARTICLES_COUNT) prefs.edit().putInt(KEY_ARTICLES_READ, articlesRead).apply()
        }
    }

    private fun setShown(context: Context) {
        PrefsUtils(context).sharedPrefs.edit().putBoolean(KEY_SHOWN, true).apply()
    }

    @JvmStatic
    fun make(context: Context): MessageConfig? {
        val prefs = PrefsUtils(context).sharedPrefs
        if (prefs.getBoolean(KEY_SHOWN, false)) {
            return null // Already shown. Never show again.
        }

        // The seven-day wait starts at the first call to make, not at install time, because only
        // make writes KEY_STARTED.
        var started = prefs.getLong(KEY_STARTED, 0L)
        if (started == 0L) {
            started = System.currentTimeMillis()
            prefs.edit().putLong(KEY_STARTED, started).apply()
        }
        // For example, if started is day 0 at 09:00, the message can appear from day 7 after
        // 09:00, once enough articles have been read.
        val datetime = DateTime(started).plusDays(DAYS_COUNT)
        if (datetime.isBeforeNow) {
            val articlesRead = prefs.getInt(KEY_ARTICLES_READ, 0)
            // The check uses >= because articleRead never stores more than exactly ARTICLES_COUNT.
            if (articlesRead >= ARTICLES_COUNT) {
                // Activate message
                return MessageConfig(
                    title = context.resources.getString(R.string.message_rate_app_title),
                    message = context.resources.getString(R.string.message_rate_app_text),
                    messageType = MessageType.BIG,
                    duration = 3,
                    primaryOnClick = {
                        launchPlayStore(context, context.packageName)
                        setShown(context)
                    },
                    primaryButtonText = context.resources.getString(R.string.message_rate_app_primary),
                    secondaryOnClick = {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(LINK_KUNDECENTER))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                        setShown(context)
                    },
                    secondaryButtonText = context.resources.getString(R.string.message_rate_app_secondary),
                    closeButtonClick = {
                        prefs.edit().putBoolean(KEY_SHOWN, true).apply()
                    }
                )
            }
        }
        // This is reached before the seven days are up or while fewer than ten articles have been
        // read, so a later call can still return the message.
        return null
    }

    /**
     * Tries the market scheme first and falls back to the web store page when no activity handles
     * it. The new-task flag lets this start from a context that is not an Activity.
     */
    private fun launchPlayStore(context: Context, packageName: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
