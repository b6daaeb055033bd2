// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core, UAirship API of SDK <= 19), not served by
// the registry: AirshipChannel
// and its tag editor. Tags are kept in the app's preferences.
package com.urbanairship.channel

import android.content.SharedPreferences

class AirshipChannel internal constructor(private val preferences: SharedPreferences) {
    /** The channel's tags. */
    val tags: Set<String>
        get() = synchronized(this) { preferences.getStringSet(KEY_TAGS, null).orEmpty().toSet() }

    fun editTags() = TagEditor(this)

    internal fun applyTagChanges(added: Set<String>, removed: Set<String>) = synchronized(this) {
        val updated = (tags - removed) + added
        preferences.edit().putStringSet(KEY_TAGS, updated).apply()
    }

    private companion object {
        const val KEY_TAGS = "channel_tags"
    }
}

/** Collects tag additions and removals and applies them together. */
class TagEditor internal constructor(private val channel: AirshipChannel) {
    private val added = linkedSetOf<String>()
    private val removed = linkedSetOf<String>()

    fun addTags(tags: Set<String>): TagEditor = apply {
        added += tags
        removed -= tags
    }

    fun removeTags(tags: Set<String>): TagEditor = apply {
        removed += tags
        added -= tags
    }

    fun apply() = channel.applyTagChanges(added.toSet(), removed.toSet())
}
