/*
 * Lets a screen report its toolbar title and whether back navigation shows.
 */
package dk.tv2.nyhedscenter.news

interface IActionbarUpdater {
    fun onSetBackable(): Boolean
    fun onSetToolbarTitle(): CharSequence
}
