/*
 * Turns a PushesState into the message saying that notifications for its section are now on or
 * off.
 */
package dk.tv2.nyhedscenter.sections

import android.content.res.Resources

import dk.tv2.nyhedscenter.R

class PushStateMessageFormatter(private val resources: Resources) {

    /**
     * isEnabled picks the string, and sectionTitle is passed as the format argument to either one.
     */
    fun getMessage(pushesState: PushesState): String = when {
        pushesState.isEnabled -> resources.getString(R.string.section_notifications_on, pushesState.sectionTitle)
        else -> resources.getString(R.string.section_notifications_off, pushesState.sectionTitle)
    }
}
