/*
 * Builds and drives the player's control overlays. Each companion factory inflates one layout into
 * the given parent and attaches its root right away. It then wraps a matching set of
 * ControlsComponent instances in a Renderer, together with a RenderRequirements value that says
 * which situation the overlay serves. A caller can hold several Renderers at once and use
 * canHandle to pick the one that fits the current stream, screen, controls mode, ad flag and
 * platform. The chosen Renderer passes each call on to all its components in list order:
 * setControls binds them to a MobileControls, render pushes each new ControlsState, and detach
 * releases them.
 */
package dk.tv2.player.mobile.controls.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import dk.tv2.player.core.PlatformType
import dk.tv2.player.core.isTheSame
import dk.tv2.player.core.utils.time.TimeProvider
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls
import dk.tv2.player.mobile.controls.components.ControlsComponent
import dk.tv2.player.mobile.controls.components.cast.CastComponent
import dk.tv2.player.mobile.controls.components.close.CloseComponent
import dk.tv2.player.mobile.controls.components.enable.EnableComponent
import dk.tv2.player.mobile.controls.components.episodes.EpisodesButtonComponent
import dk.tv2.player.mobile.controls.components.episodes.EpisodesComponent
import dk.tv2.player.mobile.controls.components.fullscreen.FullscreenOffComponent
import dk.tv2.player.mobile.controls.components.fullscreen.FullscreenOnComponent
import dk.tv2.player.mobile.controls.components.header.LiveHeaderComponent
import dk.tv2.player.mobile.controls.components.header.VodHeaderComponent
import dk.tv2.player.mobile.controls.components.mute.MuteComponent
import dk.tv2.player.mobile.controls.components.next.NextVideoComponent
import dk.tv2.player.mobile.controls.components.next.NextVideoComponentBindingWrapper
import dk.tv2.player.mobile.controls.components.pause.PauseComponent
import dk.tv2.player.mobile.controls.components.progress.AdProgressBarComponent
import dk.tv2.player.mobile.controls.components.progress.AdTimeLeftComponent
import dk.tv2.player.mobile.controls.components.season.SeasonComponent
import dk.tv2.player.mobile.controls.components.seek.bar.LiveProgressBarComponent
import dk.tv2.player.mobile.controls.components.seek.bar.SeekBarComponent
import dk.tv2.player.mobile.controls.components.seek.button.SeekButtonComponent
import dk.tv2.player.mobile.controls.components.stop.StopComponent
import dk.tv2.player.mobile.controls.components.subtitles.SubtitlesComponent
import dk.tv2.player.mobile.controls.components.visibility.AdVisibilityComponent
import dk.tv2.player.mobile.controls.components.visibility.MuteVisibilityComponent
import dk.tv2.player.mobile.controls.components.visibility.VisibilityComponent
import dk.tv2.player.mobile.controls.components.vod.VodComponent
import dk.tv2.player.mobile.controls.components.volume.VolumeComponent
import dk.tv2.player.mobile.databinding.LayoutAdControlsBinding
import dk.tv2.player.mobile.databinding.LayoutAdControlsLandBinding
import dk.tv2.player.mobile.databinding.LayoutEpisodesLandBinding
import dk.tv2.player.mobile.databinding.LayoutLiveControlsBinding
import dk.tv2.player.mobile.databinding.LayoutLiveControlsLandBinding
import dk.tv2.player.mobile.databinding.LayoutMuteControlsBinding
import dk.tv2.player.mobile.databinding.LayoutVodControlsBinding
import dk.tv2.player.mobile.databinding.LayoutVodControlsLandBinding
import dk.tv2.player.mobile.databinding.LayoutVodNextBinding
import dk.tv2.player.mobile.databinding.LayoutVodNextLandBinding

/**
 * Pairs a fixed capability description with the components built over one inflated layout.
 * Renderer keeps no state of its own beyond these two values, so all view state lives inside the
 * components, and the list never changes after construction.
 */
@Suppress("FunctionName", "MemberVisibilityCanBePrivate")
class Renderer(private val capable: RenderRequirements, private val components: List<ControlsComponent>) {

    /**
     * Every component gets the same ControlsState, one after another, in the order the factory
     * listed them. Some components share a view; SeekBarComponent and PauseComponent both take the
     * play/pause button, for example. In that case the later one in the list acts on the view
     * after the earlier one within the same call.
     */
    fun render(newState: ControlsState) = components.forEach { it.render(newState) }

    /**
     * Only passes detach on to the components. As far as this class is concerned, the root view
     * that the factory added to the parent stays attached to it.
     */
    fun detach() = components.forEach { it.detach() }

    /**
     * Binds every component to the same MobileControls instance. Renderer enforces no order
     * between this and render; that is left to the caller.
     */
    fun setControls(controls: MobileControls) = components.forEach { it.bind(controls) }

    /**
     * Because && binds tighter than ||, this reads as two alternatives. First, if both sides are
     * mute-only, the match succeeds whatever the other fields say. Otherwise onlyMute must agree,
     * and stream type, screen type, controls type and ad flag must all be equal, with the platform
     * compared through isTheSame rather than ==. Example: live (Live, NonFullscreen, Controls)
     * cannot handle a request for Live, Fullscreen, Controls because screenType differs.
     * fullscreenLive can, provided the platform check passes.
     */
    fun canHandle(requirements: RenderRequirements)
        = capable.onlyMute && requirements.onlyMute
            || capable.onlyMute == requirements.onlyMute
            && capable.streamType == requirements.streamType
            && capable.screenType == requirements.screenType
            && capable.controlsType == requirements.controlsType
            && capable.isAd == requirements.isAd
            && capable.platformType.isTheSame(requirements.platformType)

    /**
     * Every factory follows the same steps. It inflates the binding with attachToRoot false, so
     * the parent only supplies layout params, then adds the root to the parent by hand. Next it
     * describes what the overlay can serve and lists the components over the binding's views.
     * Calling several factories on one parent therefore stacks several layouts inside it.
     */
    companion object {
        // Ad overlay for the non-fullscreen player. Unlike the non-ad factories, it sets isAd and
        // platformType explicitly. So canHandle only picks it for ad requests whose platform
        // passes isTheSame against Free.
        fun adControls(parent: ViewGroup): Renderer = LayoutAdControlsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val capable = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.NonFullscreen,
                    controlsType = ControlsType.Controls,
                    isAd = true,
                    platformType = PlatformType.Free
                )

                // The ad set has no seek or subtitle components. Progress and remaining time come
                // from the ad-specific components, and AdVisibilityComponent handles visibility in
                // place of VisibilityComponent.
                val components = listOf(
                    MuteComponent(ui.muteButton),
                    EnableComponent(ui.root),
                    AdProgressBarComponent(ui.adProgressBar),
                    FullscreenOnComponent(ui.fullscreenButton),
                    PauseComponent(ui.playPauseButton),
                    AdTimeLeftComponent(ui.adTimeLeftTextView),
                    AdVisibilityComponent(ui.controlsLayout, ui.visibilityControlElement),
                )

                Renderer(capable, components)
            }

        // Same as adControls, except the capability says Fullscreen. Also, the layout's
        // close-fullscreen button gets FullscreenOffComponent in place of FullscreenOnComponent.
        fun fullScreenAdControls(parent: ViewGroup): Renderer = LayoutAdControlsLandBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                // For one ad request, canHandle can only choose between this and adControls by
                // screenType, since every other field is identical.
                val capable = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.Fullscreen,
                    controlsType = ControlsType.Controls,
                    isAd = true,
                    platformType = PlatformType.Free
                )

                val components = listOf(
                    MuteComponent(ui.muteButton),
                    EnableComponent(ui.root),
                    AdProgressBarComponent(ui.adProgressBar),
                    FullscreenOffComponent(ui.closeFullscreenButton),
                    PauseComponent(ui.playPauseButton),
                    AdTimeLeftComponent(ui.adTimeLeftTextView),
                    AdVisibilityComponent(ui.controlsLayout, ui.visibilityControlElement),
                )

                Renderer(capable, components)
            }

        // Standard VOD overlay outside fullscreen.
        fun vodControls(parent: ViewGroup): Renderer = LayoutVodControlsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                // isAd, onlyMute and platformType keep whatever defaults RenderRequirements
                // declares. So whether this or freeArticleControls is chosen for a given platform
                // depends on those defaults and on isTheSame.
                val requirements = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.NonFullscreen,
                    controlsType = ControlsType.Controls,
                )

                // Several views are shared between components here. The skip buttons go to both
                // SeekBarComponent and SeekButtonComponent, and the root goes to both
                // EnableComponent and VisibilityComponent.
                val components = listOf(
                    SeekBarComponent(
                        ui.seekBar,
                        ui.playPauseButton,
                        ui.skipBackwardButton,
                        ui.skipForwardButton,
                        ui.thumbsImageView,
                    ),

                    SeekButtonComponent(
                        ui.skipBackwardButton,
                        ui.skipForwardButton,
                    ),

                    FullscreenOnComponent(ui.fullscreenButton),
                    PauseComponent(ui.playPauseButton),
                    MuteComponent(ui.muteButton),
                    VolumeComponent(ui.playMuteButton),
                    SubtitlesComponent(ui.subtitlesButton),
                    EnableComponent(ui.root),
                    CloseComponent(ui.closeVideoButton),
                    CastComponent(ui.mediaRouteButton),
                    VisibilityComponent(ui.controlsLayout, ui.root),
                )

                Renderer(requirements, components)
            }

        // Next-video screen outside fullscreen. It has only the enable, close, cast and next-video
        // components, with no seek or playback controls. The close button is handed to both
        // CloseComponent and NextVideoComponent.
        fun vodNextVideo(parent: ViewGroup): Renderer = LayoutVodNextBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                // ControlsType.NextVideo is the only field that separates this from vodControls,
                // which has the same stream and screen type.
                val requirements = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.NonFullscreen,
                    controlsType = ControlsType.NextVideo,
                )

                val components = listOf(
                    EnableComponent(ui.root),
                    CloseComponent(ui.closeRelatedVideosButton),
                    CastComponent(ui.mediaRouteButton),
                    NextVideoComponent(
                        ui.closeRelatedVideosButton,
                        NextVideoComponentBindingWrapper(smallBinding = ui.nextVideo)
                    ),
                )

                Renderer(requirements, components)
            }

        // Fullscreen VOD overlay on the landscape layout. Compared with vodControls, it adds
        // VodHeaderComponent and EpisodesButtonComponent and drops CloseComponent. It also passes
        // the header title and subtitle views to SeekBarComponent.
        fun fullscreenVodControls(parent: ViewGroup): Renderer = LayoutVodControlsLandBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.Fullscreen,
                    controlsType = ControlsType.Controls,
                )

                // Here VolumeComponent also receives the volume seek bar. The non-fullscreen
                // layouts give it only the mute button.
                val components = listOf(
                    SeekBarComponent(
                        ui.seekBar,
                        ui.playPauseButton,
                        ui.skipBackwardButton,
                        ui.skipForwardButton,
                        ui.thumbsImageView,
                        ui.headerTitle,
                        ui.headerSubtitle,
                    ),

                    SeekButtonComponent(
                        ui.skipBackwardButton,
                        ui.skipForwardButton,
                    ),

                    VodHeaderComponent(
                        ui.headerSubtitle,
                        ui.parentalRatingImageView,
                        ui.headerTitle,
                    ),

                    FullscreenOffComponent(ui.closeFullscreenButton),
                    PauseComponent(ui.playPauseButton),
                    MuteComponent(ui.muteButton),
                    SubtitlesComponent(ui.subtitlesButton),
                    EnableComponent(ui.root),
                    CastComponent(ui.mediaRouteButton),
                    EpisodesButtonComponent(ui.showRecommendationsButton),
                    VisibilityComponent(ui.controlsLayout, ui.root),
                    VolumeComponent(ui.playMuteButton, ui.playVolumeSeekBar),
                )

                Renderer(requirements, components)
            }

        // Episodes list in fullscreen VOD. fullscreenLiveEpisodes inflates the same binding with
        // the same three components. The two differ only in streamType, which is what lets
        // canHandle keep them apart.
        fun fullscreenVodEpisodes(parent: ViewGroup): Renderer = LayoutEpisodesLandBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.Fullscreen,
                    controlsType = ControlsType.Episodes,
                )

                val components = listOf(
                    EnableComponent(ui.root),

                    EpisodesComponent(
                        ui.closeRecommendationsButton,
                        ui.recommendationsRecyclerView
                    ),

                    SeasonComponent(ui.seasonButton),
                )

                Renderer(requirements, components)
            }

        // Fullscreen next-video screen. Unlike vodNextVideo, it has no CloseComponent or
        // CastComponent, and it passes the binding to the wrapper positionally rather than as
        // smallBinding. It also gives NextVideoComponent the related-videos RecyclerView.
        fun fullscreenVodNext(parent: ViewGroup): Renderer = LayoutVodNextLandBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.Fullscreen,
                    controlsType = ControlsType.NextVideo,
                )

                val components = listOf(
                    EnableComponent(ui.root),

                    NextVideoComponent(
                        ui.closeRelatedVideosButton,
                        NextVideoComponentBindingWrapper(ui.nextVideo),
                        ui.relatedVideosRecyclerView,
                    ),
                )

                Renderer(requirements, components)
            }

        // Live overlay outside fullscreen. StopComponent on the play/stop button takes the place
        // of PauseComponent and the seek components, and VodComponent serves the VOD button.
        fun live(parent: ViewGroup): Renderer = LayoutLiveControlsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                // Live stream with controls outside fullscreen. isAd and platformType fall back to
                // the RenderRequirements defaults.
                val requirements = RenderRequirements(
                    streamType = StreamType.Live,
                    screenType = ScreenType.NonFullscreen,
                    controlsType = ControlsType.Controls,
                )

                // Each live factory creates its own TimeProvider, so no time source is shared
                // between renderers.
                val components = listOf(
                    LiveProgressBarComponent(ui.liveProgressBar, TimeProvider()),

                    FullscreenOnComponent(ui.fullscreenButton),
                    SubtitlesComponent(ui.subtitlesButton),
                    MuteComponent(ui.muteButton),
                    VolumeComponent(ui.playMuteButton),
                    EnableComponent(ui.root),
                    StopComponent(ui.playStopButton),
                    CloseComponent(ui.closeVideoButton),
                    VodComponent(ui.vodButton),
                    CastComponent(ui.mediaRouteButton),
                    VisibilityComponent(ui.controlsLayout, ui.root),
                )

                Renderer(requirements, components)
            }

        // Fullscreen live overlay. It adds LiveHeaderComponent for the channel logo (both bitmap
        // and SVG views) and the programme title and time, plus EpisodesButtonComponent.
        // CloseComponent is not used.
        fun fullscreenLive(parent: ViewGroup): Renderer = LayoutLiveControlsLandBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Live,
                    screenType = ScreenType.Fullscreen,
                    controlsType = ControlsType.Controls,
                )

                val components = listOf(
                    LiveHeaderComponent(
                        ui.channelLogo,
                        ui.channelLogoSvg,
                        ui.programTitle,
                        ui.programTime,
                    ),

                    LiveProgressBarComponent(ui.liveProgressBar, TimeProvider()),

                    FullscreenOffComponent(ui.closeFullscreenButton),
                    SubtitlesComponent(ui.subtitlesButton),
                    MuteComponent(ui.muteButton),
                    EnableComponent(ui.root),
                    StopComponent(ui.playStopButton),
                    EpisodesButtonComponent(ui.showRecommendationsButton),
                    CastComponent(ui.mediaRouteButton),
                    VodComponent(ui.vodButton),
                    VisibilityComponent(ui.controlsLayout, ui.root),
                    VolumeComponent(ui.playMuteButton, ui.playVolumeSeekBar),
                )

                Renderer(requirements, components)
            }

        // Same binding and components as fullscreenVodEpisodes; only StreamType.Live differs.
        fun fullscreenLiveEpisodes(parent: ViewGroup): Renderer = LayoutEpisodesLandBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Live,
                    screenType = ScreenType.Fullscreen,
                    controlsType = ControlsType.Episodes,
                )

                val components = listOf(
                    EnableComponent(ui.root),

                    EpisodesComponent(
                        ui.closeRecommendationsButton,
                        ui.recommendationsRecyclerView
                    ),

                    SeasonComponent(ui.seasonButton),
                )

                Renderer(requirements, components)
            }

        // Uses the same layout and components as vodControls; only platformType Free differs. The
        // two therefore coexist, and canHandle separates them through isTheSame.
        fun freeArticleControls(parent: ViewGroup): Renderer = LayoutVodControlsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.NonFullscreen,
                    controlsType = ControlsType.Controls,
                    platformType = PlatformType.Free,
                )

                val components = listOf(
                    SeekBarComponent(
                        ui.seekBar,
                        ui.playPauseButton,
                        ui.skipBackwardButton,
                        ui.skipForwardButton,
                        ui.thumbsImageView,
                    ),

                    SeekButtonComponent(
                        ui.skipBackwardButton,
                        ui.skipForwardButton,
                    ),

                    FullscreenOnComponent(ui.fullscreenButton),
                    PauseComponent(ui.playPauseButton),
                    MuteComponent(ui.muteButton),
                    VolumeComponent(ui.playMuteButton),
                    SubtitlesComponent(ui.subtitlesButton),
                    EnableComponent(ui.root),
                    CloseComponent(ui.closeVideoButton),
                    CastComponent(ui.mediaRouteButton),
                    VisibilityComponent(ui.controlsLayout, ui.root),
                )

                Renderer(requirements, components)
            }

        // Fullscreen counterpart of freeArticleControls. It mirrors fullscreenVodControls
        // component for component, apart from platformType Free.
        fun freeArticleFullscreenControls(parent: ViewGroup): Renderer = LayoutVodControlsLandBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Vod,
                    screenType = ScreenType.Fullscreen,
                    controlsType = ControlsType.Controls,
                    platformType = PlatformType.Free,
                )

                val components = listOf(
                    SeekBarComponent(
                        ui.seekBar,
                        ui.playPauseButton,
                        ui.skipBackwardButton,
                        ui.skipForwardButton,
                        ui.thumbsImageView,
                        ui.headerTitle,
                        ui.headerSubtitle,
                    ),

                    SeekButtonComponent(
                        ui.skipBackwardButton,
                        ui.skipForwardButton,
                    ),

                    VodHeaderComponent(
                        ui.headerSubtitle,
                        ui.parentalRatingImageView,
                        ui.headerTitle,
                    ),

                    FullscreenOffComponent(ui.closeFullscreenButton),
                    PauseComponent(ui.playPauseButton),
                    MuteComponent(ui.muteButton),
                    SubtitlesComponent(ui.subtitlesButton),
                    EnableComponent(ui.root),
                    CastComponent(ui.mediaRouteButton),
                    EpisodesButtonComponent(ui.showRecommendationsButton),
                    VisibilityComponent(ui.controlsLayout, ui.root),
                    VolumeComponent(ui.playMuteButton, ui.playVolumeSeekBar),
                )

                Renderer(requirements, components)
            }

        // Same as live but without VodComponent, so the VOD button in this layout gets no
        // component.
        fun freeLive(parent: ViewGroup): Renderer = LayoutLiveControlsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Live,
                    screenType = ScreenType.NonFullscreen,
                    controlsType = ControlsType.Controls,
                    platformType = PlatformType.Free,
                )

                val components = listOf(
                    LiveProgressBarComponent(ui.liveProgressBar, TimeProvider()),

                    FullscreenOnComponent(ui.fullscreenButton),
                    SubtitlesComponent(ui.subtitlesButton),
                    MuteComponent(ui.muteButton),
                    VolumeComponent(ui.playMuteButton),
                    EnableComponent(ui.root),
                    StopComponent(ui.playStopButton),
                    CloseComponent(ui.closeVideoButton),
                    CastComponent(ui.mediaRouteButton),
                    VisibilityComponent(ui.controlsLayout, ui.root),
                )

                Renderer(requirements, components)
            }

        // Same as fullscreenLive but without VodComponent, and with platformType Free.
        fun freeFullScreenLive(parent: ViewGroup): Renderer = LayoutLiveControlsLandBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                val requirements = RenderRequirements(
                    streamType = StreamType.Live,
                    screenType = ScreenType.Fullscreen,
                    controlsType = ControlsType.Controls,
                    platformType = PlatformType.Free,
                )

                val components = listOf(
                    LiveHeaderComponent(
                        ui.channelLogo,
                        ui.channelLogoSvg,
                        ui.programTitle,
                        ui.programTime,
                    ),

                    LiveProgressBarComponent(ui.liveProgressBar, TimeProvider()),

                    FullscreenOffComponent(ui.closeFullscreenButton),
                    SubtitlesComponent(ui.subtitlesButton),
                    MuteComponent(ui.muteButton),
                    EnableComponent(ui.root),
                    StopComponent(ui.playStopButton),
                    EpisodesButtonComponent(ui.showRecommendationsButton),
                    CastComponent(ui.mediaRouteButton),
                    VisibilityComponent(ui.controlsLayout, ui.root),
                    VolumeComponent(ui.playMuteButton, ui.playVolumeSeekBar),
                )

                Renderer(requirements, components)
            }

        // Minimal mute-only overlay.
        fun freeMute(parent: ViewGroup): Renderer = LayoutMuteControlsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
            .let { ui ->
                parent.addView(ui.root)

                // With onlyMute true, canHandle accepts exactly the mute-only requests. A
                // mute-only request passes the first branch. Any other request fails the onlyMute
                // equality in the second branch. So the remaining default fields never affect
                // whether this renderer matches.
                val requirements = RenderRequirements(onlyMute = true)

                // MuteVisibilityComponent acts on the whole root, while MuteComponent handles only
                // the button inside it.
                val components = listOf(
                    MuteVisibilityComponent(ui.root),
                    MuteComponent(ui.muteButton),
                )

                Renderer(requirements, components)
            }
    }
}
