/*
 * The three tokens identifying a lock; Gson maps them to the JSON keys id, encryptedLock and
 * sequenceToken.
 */
package dk.tv2.player.ovp.concurrency

import com.google.gson.annotations.SerializedName

data class LockTokens(
    @SerializedName("id") val lockId: String?,
    @SerializedName("encryptedLock") val lock: String?,
    @SerializedName("sequenceToken") val lockSequenceToken: String?
)
