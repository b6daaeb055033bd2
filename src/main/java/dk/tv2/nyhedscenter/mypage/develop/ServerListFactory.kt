/*
 * Builds server items from parallel title and value arrays, selecting the one whose value matches
 * the stored environment. Choosing an item stores its value and moves the selected flag within the
 * same list, so getServersList must run first; otherwise an empty list is returned.
 */
package dk.tv2.nyhedscenter.mypage.develop

import android.content.SharedPreferences

/**
 * Server list factory to build or update the server list from prefs
 * using the passed server choices titles and values
 */
class ServerListFactory(
    private val serverChoices: Array<String>,
    private val serverChoicesValues: Array<String>,
    private val preferences: SharedPreferences,
    private val internalLogKey: String
) {
    private val serverList = mutableListOf<ServerItem>()
    fun getServersList(): List<ServerItem> {
        serverList.clear()
        // A missing or null entry falls back to production, so with values [production, staging]
        // the first item is selected.
        val serverEnvironment =
            preferences.getString("serverEnvironment", "production") ?: "production"

        // Each title needs a value at the same index.
        serverChoices.forEachIndexed { key, name ->
            serverList.add(
                ServerItem(
                    serverChoice = name,
                    serverValue = serverChoicesValues[key],
                    isSelected = serverEnvironment == serverChoicesValues[key]
                )
            )
        }
        return serverList
    }

    fun updateServerList(
        chosenIndex: Int,
        serverItem: ServerItem
    ): List<ServerItem> {
        preferences.edit().putString("serverEnvironment", serverItem.serverValue).apply()
        serverList.forEachIndexed { index, _ -> serverList[index].isSelected = index == chosenIndex }
        return serverList
    }

    fun saveLogTag(logTag: String) {
        preferences.edit().putString(internalLogKey, logTag).apply()
    }
}
