package dk.tv2.android.core.common.kotlin

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Builds a PersistentList the way buildList builds a List.
 */
inline fun <T> buildPersistentList(builderAction: MutableList<T>.() -> Unit): PersistentList<T> =
    persistentListOf<T>().builder().apply(builderAction).build()

/**
 * 1 is true; anything else, e.g. the 0 of an unset IAB flag, is false.
 */
fun Int.getBoolValue(): Boolean = this == 1
