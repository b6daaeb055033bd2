/*
 * Returns the element after the first occurrence of item and wraps from the last element to the
 * first. A missing item also gives the first element, and an empty list gives null.
 */
package dk.tv2.player.mobile.utils

fun <T> List<T>.getNext(item: T): T? {
    val nextIndex = indexOf(item).let {
        if (it < 0 || it == lastIndex) 0 else it + 1
    }
    return getOrNull(nextIndex)
}
