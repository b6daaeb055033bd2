/*
 * Holds the conditions a renderer is chosen by. The defaults give non-fullscreen VOD controls on
 * Play, with no ad and not mute-only.
 */
package dk.tv2.player.mobile.controls.renderer

import dk.tv2.player.core.PlatformType

data class RenderRequirements(
    val streamType: StreamType = StreamType.Vod,
    val screenType: ScreenType = ScreenType.NonFullscreen,
    val controlsType: ControlsType = ControlsType.Controls,
    val isAd: Boolean = false,
    val platformType: PlatformType = PlatformType.Play,
    val onlyMute: Boolean = false)
