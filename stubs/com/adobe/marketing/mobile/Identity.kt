// Stand-in for Adobe Experience Platform Mobile SDK 1.x (com.adobe.marketing.mobile: core, analytics, identity,
// lifecycle, campaignclassic, media), not served by the registry: Identity.
// Gives the device an Experience Cloud ID (38 random digits, kept in the app's preferences once MobileCore has the
// Application) and keeps the customer ids the app syncs.
package com.adobe.marketing.mobile

import android.content.Context
import java.security.SecureRandom

object Identity {
    private const val PREFERENCES = "adobe_identity_standin"
    private const val KEY_ECID = "ecid"

    private val syncedIds = mutableMapOf<String, VisitorID>()

    @Volatile
    private var ecid: String? = null

    @JvmStatic
    fun registerExtension() = Extensions.register("Identity")

    @JvmStatic
    fun getExperienceCloudId(callback: AdobeCallback<String>) {
        callback.call(experienceCloudId())
    }

    @JvmStatic
    fun syncIdentifier(identifierType: String, identifier: String?, authenticationState: VisitorID.AuthenticationState) {
        synchronized(syncedIds) { syncedIds[identifierType] = VisitorID(identifierType, identifier, authenticationState) }
    }

    /** The customer ids synced so far, by type. */
    val identifiers: List<VisitorID>
        get() = synchronized(syncedIds) { syncedIds.values.toList() }

    @Synchronized
    private fun experienceCloudId(): String {
        ecid?.let { return it }
        val preferences = MobileCore.application?.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
        val id = preferences?.getString(KEY_ECID, null) ?: newEcid().also {
            preferences?.edit()?.putString(KEY_ECID, it)?.apply()
        }
        ecid = id
        return id
    }

    private fun newEcid(): String {
        val random = SecureRandom()
        return buildString { repeat(38) { append(random.nextInt(10)) } }
    }
}
