/*
 * Matches an optional minus, digits, and an optional dot followed by digits: "-3.5" passes, while
 * ".5" and "1." fail.
 */
package dk.tv2.player.core.utils.extension

fun String.isNumber() = this.matches("-?\\d+(\\.\\d+)?".toRegex())
