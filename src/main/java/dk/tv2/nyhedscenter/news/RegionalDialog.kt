/*
 * Shows one non-cancelable regional-news prompt at a time and records in the default shared
 * preferences that the user answered it. show builds the dialog through make and sets isActive, so
 * repeated calls do nothing until a button or dissmiss clears it. Either button marks the prompt
 * as shown, so shown then returns true. The positive button also opens the regions screen after
 * its callback runs.
 */
package dk.tv2.nyhedscenter.news

import android.content.Context
import android.content.DialogInterface
import android.preference.PreferenceManager

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.mypage.regions.RegionsActivity

class RegionalDialog(val activity: AppCompatActivity) {
    private var alertDialog: AlertDialog? = null
    /**
     * True from show until a button is pressed or dissmiss runs, which keeps dialogs from
     * stacking.
     */
    var isActive = false

    companion object {
        protected val PREF_REGION_DIALOG_SHOWN = "main_region_dialog_shown_key_6_0"

        @JvmStatic
        fun shown(context: Context?): Boolean {
            return if (context != null) {
                PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PREF_REGION_DIALOG_SHOWN, false)
            } else false
        }
    }

    fun show(onPositive: () -> Unit, onNeutral: () -> Unit) {
        if (isActive) {
            return
        }
        isActive = true
        alertDialog = make(onPositive, onNeutral)
        alertDialog?.show()
    }

    /**
     * Can be called when nothing is showing, and then it only resets isActive.
     */
    fun dissmiss() {
        alertDialog?.dismiss()
        alertDialog = null
        isActive = false
    }

    private fun make(onPositive: () -> Unit, onNeutral: () -> Unit): AlertDialog {
        return AlertDialog.Builder(activity)
            .setTitle(R.string.regional_news_title)
            .setMessage(R.string.dialog_regional_news_message)
            .setCancelable(false)
            .setPositiveButton(R.string.dialog_regional_news_choose_region) { _: DialogInterface?, _: Int ->
                alertDialog = null
                // Written before the callback, so shown already reports true inside onPositive.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PREF_REGION_DIALOG_SHOWN, true).apply()
                onPositive()
                isActive = false
                activity.startActivity(RegionsActivity.newIntent(activity))
            }
            .setNeutralButton(R.string.dialog_regional_news_not_now) { _: DialogInterface?, _: Int ->
                alertDialog = null
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(PREF_REGION_DIALOG_SHOWN, true).apply()
                isActive = false
                onNeutral()
            }
            .create()
    }
}
