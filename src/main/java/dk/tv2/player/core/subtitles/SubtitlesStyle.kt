/*
 * Styles a subtitle view; `in` lets a style for View serve subclasses.
 */
package dk.tv2.player.core.subtitles

import android.view.View

interface SubtitlesStyle<in T : View> {

    fun apply(view: T)
}
