package dk.tv2.nyhedscenter.util.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import dk.tv2.nyhedscenter.main.MainActivity

private const val SCREEN_SETTINGS_INDEX = 3

/**
 * The older screens' way into the host. MainActivity reads its intent's data as a deep link: screen index 3 becomes
 * the settings link, a section id (with its tab) the section link, and with neither it opens as it starts.
 */
fun MainActivity.Companion.newIntent(context: Context, id: String?, tabIndex: String?, screenIndex: Int = 0): Intent {
    val intent = Intent(context, MainActivity::class.java)
    val link = Uri.Builder().scheme("dk.tv2.nyhedscenter")
    when {
        screenIndex == SCREEN_SETTINGS_INDEX -> link.authority(Deeplink.Settings.host)
        id != null -> link.authority(Deeplink.Section.host)
            .appendQueryParameter(Deeplink.Section.KEY_ID, id)
            .appendQueryParameter(Deeplink.Section.KEY_TAB_INDEX, tabIndex ?: "0")
        else -> return intent
    }
    return intent.setData(link.build())
}
