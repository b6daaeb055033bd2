/*
 * Keeps the old import path compiling by aliasing the deserializer that now lives in the network
 * module.
 */
package dk.tv2.android.core.common.gson

@Deprecated("Moved to core:network module", ReplaceWith("PersistentMapDeserializer", "dk.tv2.android.core.network.gson.PersistentMapDeserializer"))
typealias PersistentMapDeserializer = dk.tv2.android.core.network.gson.PersistentMapDeserializer
