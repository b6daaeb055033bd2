/*
 * Builds a big message with a title, a text and one button that opens section settings. It hands
 * the message to the message manager and records in preferences that the onboarding message was
 * shown.
 */
package dk.tv2.nyhedscenter.mynews

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import dk.tv2.android.core.ui.message.MessageConfig
import dk.tv2.android.core.ui.message.MessageManager
import dk.tv2.android.core.ui.message.MessageType
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.sections.SectionSettingsActivity
import dk.tv2.nyhedscenter.util.PrefsUtils

class MyNewsServiceMessageProvider(val messageManager: MessageManager) {

    fun loadServiceMessage(context: Context?) {
        // With a null context nothing is shown and the shown flag is not set.
        context?.run {
            val title = this.resources.getString(R.string.myNewsTitle)
            val text = this.resources.getString(R.string.myNewsText)
            val type = MessageType.BIG
            val buttonText = this.resources.getString(R.string.btn_choose_sections)
            messageManager.applyMessage(
                MessageConfig(
                    title,
                    text,
                    type,
                    1,
                    primaryOnClick = { ContextCompat.startActivity(this, Intent(this, SectionSettingsActivity().javaClass),null) },
                    primaryButtonText = buttonText))
            // The flag is set as soon as the message is applied, not when its button is tapped.
            PrefsUtils(this).setOnboardingMessageShown()
        }
    }

}
