/*
 * Gives the kind of stream being played, one input to renderer selection.
 */
package dk.tv2.player.mobile.controls.renderer

enum class StreamType { Vod, Live, Radio }
