/*
 * Tells whether the player is fullscreen, one input to renderer selection.
 */
package dk.tv2.player.mobile.controls.renderer

enum class ScreenType { Fullscreen, NonFullscreen }
