// Stand-in for the OneTrust CMP SDK (com.onetrust.cmp:native-sdk, headless Public API), not served by the registry:
// OTPublishersHeadlessSDK. A plain consent banner (accept all / reject all / settings) and preference centre (one switch
// per purpose, accept all, reject all, confirm my choices) as dialogs. The choices are kept in the app's preferences
// (and, like a TCF CMP, as IABTCF_gdprApplies / IABTCF_PurposeConsents in the default preferences) and reported to
// the listeners added to this instance. There is no OneTrust server: startSDK succeeds with the purposes held here.
package com.onetrust.otpublishers.headless.Public

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.preference.PreferenceManager
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OTPublishersHeadlessSDK(context: Context) {
    private val appContext = context.applicationContext ?: context
    private val preferences = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val listeners = mutableListOf<OTEventListener>()

    fun addEventListener(listener: OTEventListener) {
        listeners += listener
    }

    fun startSDK(
        domainUrl: String,
        domainId: String,
        languageCode: String,
        params: OTSdkParams?,
        callback: OTCallback,
    ) {
        preferences.edit()
            .putString(KEY_DOMAIN, "$domainUrl/$domainId")
            .putString(KEY_LANGUAGE, languageCode)
            .apply()
        log("startSDK $domainUrl $domainId $languageCode")
        Handler(Looper.getMainLooper()).post {
            callback.onSuccess(OTResponse("OneTrust", 200, "OneTrust data ready", null))
        }
    }

    /** 1 consent given, 0 not given, -1 no choice made yet (or a group this CMP does not know). */
    fun getConsentStatusForGroupId(groupId: String): Int =
        if (groupId in PURPOSES) preferences.getInt(KEY_GROUP_PREFIX + groupId, -1) else -1

    /** Shows the banner when the user has made no choice yet. */
    fun setupUI(activity: Activity, uiType: Int) {
        if (!preferences.getBoolean(KEY_CHOICE_MADE, false)) showBanner(activity)
    }

    fun showPreferenceCenterUI(activity: Activity) {
        val ids = PURPOSES.keys.toList()
        val checked = BooleanArray(ids.size) { getConsentStatusForGroupId(ids[it]) == 1 }
        notify { it.onShowPreferenceCenter(OTUIDisplayReason(102, "Preference centre shown on request")) }
        AlertDialog.Builder(activity)
            .setTitle("Privatlivsindstillinger")
            .setMultiChoiceItems(PURPOSES.values.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
                notify { it.onPreferenceCenterPurposeConsentChanged(ids[which], if (isChecked) 1 else 0) }
            }
            .setPositiveButton("Bekræft mine valg") { _, _ ->
                save(ids.indices.associate { ids[it] to if (checked[it]) 1 else 0 })
                notify { it.onPreferenceCenterConfirmChoices() }
                hidePreferenceCenter("onPreferenceCenterConfirmChoices")
            }
            .setNeutralButton("Tillad alle") { _, _ ->
                save(ids.associateWith { 1 })
                notify { it.onPreferenceCenterAcceptAll() }
                hidePreferenceCenter("onPreferenceCenterAcceptAll")
            }
            .setNegativeButton("Afvis alle") { _, _ ->
                save(ids.associateWith { 0 })
                notify { it.onPreferenceCenterRejectAll() }
                hidePreferenceCenter("onPreferenceCenterRejectAll")
            }
            .setCancelable(false)
            .show()
    }

    private fun showBanner(activity: Activity) {
        notify { it.onShowBanner(OTUIDisplayReason(101, "No consent given yet")) }
        AlertDialog.Builder(activity)
            .setTitle("Vi passer på dine data")
            .setMessage("Vi og vores partnere bruger cookies og lignende teknologier. Du kan acceptere, afvise eller vælge selv.")
            .setPositiveButton("Accepter alle") { _, _ ->
                save(PURPOSES.keys.associateWith { 1 })
                notify { it.onBannerClickedAcceptAll() }
                hideBanner("onBannerClickedAcceptAll")
            }
            .setNegativeButton("Afvis alle") { _, _ ->
                save(PURPOSES.keys.associateWith { 0 })
                notify { it.onBannerClickedRejectAll() }
                hideBanner("onBannerClickedRejectAll")
            }
            .setNeutralButton("Indstillinger") { _, _ ->
                notify { it.onHideBanner() }
                showPreferenceCenterUI(activity)
            }
            .setCancelable(false)
            .show()
    }

    private fun hideBanner(reason: String) {
        notify { it.onHideBanner() }
        notify { it.allSDKViewsDismissed(reason) }
    }

    private fun hidePreferenceCenter(reason: String) {
        notify { it.onHidePreferenceCenter() }
        notify { it.allSDKViewsDismissed(reason) }
    }

    private fun save(statuses: Map<String, Int>) {
        val editor = preferences.edit().putBoolean(KEY_CHOICE_MADE, true)
        statuses.forEach { (id, status) -> editor.putInt(KEY_GROUP_PREFIX + id, status) }
        editor.apply()
        val purposeConsents = PURPOSES.keys.joinToString("") { if (statuses[it] == 1) "1" else "0" }
        PreferenceManager.getDefaultSharedPreferences(appContext).edit()
            .putInt("IABTCF_gdprApplies", 1)
            .putString("IABTCF_PurposeConsents", purposeConsents)
            .apply()
    }

    private fun notify(event: (OTEventListener) -> Unit) = listeners.toList().forEach(event)

    companion object {
        private const val TAG = "OTPublishersHeadlessSDK"
        private const val PREFERENCES = "onetrust_standin"
        private const val KEY_CHOICE_MADE = "choice_made"
        private const val KEY_GROUP_PREFIX = "group_"
        private const val KEY_DOMAIN = "domain"
        private const val KEY_LANGUAGE = "language"

        /** The consent groups (TCF purposes) this CMP asks about, in TCF purpose order, with their Danish names. */
        private val PURPOSES = linkedMapOf(
            "IAB2V2_1" to "Opbevaring af og/eller adgang til oplysninger på en enhed",
        )

        @Volatile
        private var logLevel = Log.ERROR

        @JvmStatic
        fun enableOTSDKLog(logLevel: Int) {
            this.logLevel = logLevel
        }

        private fun log(message: String) {
            if (logLevel <= Log.DEBUG) Log.d(TAG, message)
        }
    }
}
