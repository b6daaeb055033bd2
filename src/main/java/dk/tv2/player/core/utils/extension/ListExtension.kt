/*
 * Appends an item to a mutable list only when no equal item is already there.
 */
package dk.tv2.player.core.utils.extension

fun <T> MutableList<T>.register(component: T) {
    if (!contains(component)) {
        add(component)
    }
}
