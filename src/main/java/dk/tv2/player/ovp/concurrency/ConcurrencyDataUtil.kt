/*
 * Reads concurrency settings out of playback metadata by matching entry names case-insensitively
 * and taking the content of the first match, or an empty string when nothing matches, so missing
 * tokens become empty strings rather than null.
 */
package dk.tv2.player.ovp.concurrency

import dk.tv2.player.core.apollo.data.playback.Playback

object ConcurrencyDataUtil {

    fun getServiceUrl(lockData: List<Playback.Smil.Meta>): String {
        return findMetaByName(lockData, "concurrencyServiceUrl")
    }

    fun getUpdateInterval(lockData: List<Playback.Smil.Meta>): Long {
        // A missing entry gives 0, which the data source treats as no refresh; non-numeric content
        // makes toLong throw NumberFormatException.
        return if (findMetaByName(lockData, "updateLockInterval").isEmpty()) {
            0L
        } else {
            findMetaByName(lockData, "updateLockInterval").toLong()
        }
    }

    fun getLockTokens(lockData: List<Playback.Smil.Meta>): LockTokens {
        val lockId = findMetaByName(lockData, "lockId")
        val lock = findMetaByName(lockData, "lock")
        val lockSequenceToken = findMetaByName(lockData, "lockSequenceToken")
        return LockTokens(lockId, lock, lockSequenceToken)
    }

    private fun findMetaByName(lockData: List<Playback.Smil.Meta>, name: String): String {
        return lockData.firstOrNull { it.name.equals(name, true) }?.content ?: ""
    }
}
