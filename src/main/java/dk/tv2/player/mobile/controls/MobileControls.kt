/*
 * Drives the mobile player's on-screen controls by turning player callbacks and host calls into
 * two immutable values that a RendererSelector draws. ControlsState holds what to show, and
 * RenderRequirements holds which layout to use. Most handlers copy the current state with a few
 * fields changed and pass it to render, which stores it and forwards it, so the field matches the
 * last drawn state. Layout changes go through setRequirements the same way. A Timer is started
 * after playing, seeks and volume changes to hide the controls, and is stopped on pause, seek
 * start, finish and when the episode or next-video panels open.
 */
package dk.tv2.player.mobile.controls

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.cast.framework.CastContext

import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.getPlatformType
import dk.tv2.player.core.apollo.data.Epg
import dk.tv2.player.core.controls.PlayerControls
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.stream.Stream
import dk.tv2.player.core.subtitles.SubtitlesManager
import dk.tv2.player.core.volume.VolumeSettingsSetter
import dk.tv2.player.core.volume.VolumeStorage
import dk.tv2.player.mobile.controls.components.next.NextVideoData
import dk.tv2.player.mobile.controls.fullscreen.FullscreenTransition
import dk.tv2.player.mobile.controls.renderer.ControlsType
import dk.tv2.player.mobile.controls.renderer.RenderRequirements
import dk.tv2.player.mobile.controls.renderer.RendererSelector
import dk.tv2.player.mobile.controls.renderer.ScreenType
import dk.tv2.player.mobile.controls.renderer.StreamType
import dk.tv2.player.mobile.controls.timer.HideControlsTimer
import dk.tv2.player.mobile.controls.timer.Timer
import dk.tv2.player.mobile.utils.ChannelColorMapper

/**
 * Every collaborator has a default, so a caller only has to supply the container; passing fakes
 * for timer, renderer or storage swaps them out.
 */
class MobileControls(
    private val container: ViewGroup,
    private val transition: FullscreenTransition? = null,
    private val timer: Timer = HideControlsTimer(),
    private val renderer: RendererSelector = RendererSelector.default(container),
    private val colorMapper: ChannelColorMapper = dk.tv2.player.mobile.utils.ChannelColorMapper,
    private val volumeStorage: VolumeStorage = dk.tv2.player.core.Tv2Player.getVolumeStorage(),
    subtitlesManager: SubtitlesManager = dk.tv2.player.core.Tv2Player.getSubtitlesManager()
) : PlayerControls(subtitlesManager) {

  /**
   * Stays null until setVolumeSetter is called, so onVolumeChanged reaches it with a safe call.
   */
  private var volumeSettingsSetter: VolumeSettingsSetter? = null
  /**
   * Set from isPlaying at seek start and cleared once seekFinished has used it.
   */
  private var isPendingResume: Boolean = false

  /**
   * Starts from the platform type in the player config; every later change replaces the whole
   * value through setRequirements.
   */
  private var requirements = RenderRequirements(platformType = Tv2Player.getPlayerConfig().platform.getPlatformType())
  /**
   * Seeded from stored mute and volume, so the controls first appear with the last saved sound
   * settings.
   */
  private var state: ControlsState = initControlsState()

  /**
   * The renderer gets this instance and the first requirements before any state is rendered.
   */
  init {
    renderer.setControls(this)
    renderer.setRequirements(requirements)
  }

  override fun showControls() {
    state = state.copy(isVisible = true)
    renderer.render(state)

    // The callback reads the state field when it runs, not when it is scheduled, so hiding keeps
    // any changes made in between. When paused, the controls stay visible with no timer.
    if (state.isPlaying) timer.start { render(state.copy(isVisible = false)) }
  }

  override fun hideControls() {
    timer.stop()
    state = state.copy(isVisible = false)
    renderer.render(state)
  }

  override fun enable() {
    render(state.copy(isEnabled = true))
  }

  override fun disable() {
    render(state.copy(isEnabled = false))
  }

  override fun onPlaying() {
    // Re-applies the sound level on each start of playback: with isMuted true the base class gets
    // 0, otherwise the stored volume, for example 70.
    super.onVolumeChanged(if (state.isMuted) 0 else state.volume)
    render(state.copy(
        isPlaying = true,
    ))
    timer.start { render(state.copy(isVisible = false)) }
  }

  override fun onPausing() {
    timer.stop()
    render(state.copy(
        isPlaying = false,
    ))
  }

  override fun onFinished() {
    timer.stop()
    render(state.copy(isVisible = false, isPlaying = false))
  }

  override fun stop() {
    super.stop()
    timer.stop()
  }

  override fun onPlaybackPositionChanged(positionMs: Long) {
    // Position updates are dropped while buffering, which seekStarted switches on, so the seek bar
    // keeps the user's target until onBufferingFinished clears the flag.
    if (!state.isBuffering) render(state.copy(
        position = positionMs
    ))
  }

  override fun onPlaybackDurationChanged(durationMs: Long) {
    render(state.copy(
        duration = durationMs,
    ))
  }

  override fun onSubtitlesAvailable() {
    super.onSubtitlesAvailable()
    render(state.copy(
        isSubtitlesAvailable = true
    ))
  }

  override fun onSubtitlesNotAvailable() {
    super.onSubtitlesNotAvailable()
    render(state.copy(
        isSubtitlesAvailable = false
    ))
  }

  override fun onIdle() {
    render(state.copy(isPlaying = false))
  }

  override fun onEpgInfoLoaded(epg: Epg) {
    render(state.copy(epg = epg))
  }

  override fun onVideoLoaded(video: Stream) {
    render(state.copy(isEnabled = true, isAdVisible = false))
    // Resets only when the layout is not plain controls or an ad was showing. A repeat load with
    // the normal layout keeps the current requirements and does not restart the timer.
    if (requirements.controlsType != ControlsType.Controls || requirements.isAd) {
      setRequirements(requirements.copy(controlsType = ControlsType.Controls, isAd = false))
      timer.start { render(state.copy(isVisible = false)) }
    }
  }

  override fun onAdLoaded(ad: Stream) {
    // Position and duration are zeroed so the ad starts from an empty progress bar until its own
    // duration and position events arrive.
    render(state.copy(isAdVisible = true, isEnabled = true, isPlaying = false, position = 0L, duration = 0L))
    setRequirements(requirements.copy(controlsType = ControlsType.Controls, isAd = true))
  }

  override fun onSessionStarted(info: Meta) {
    render(state.copy(title = getTitle(info), subtitle = info.subtitle, parentalRating = info.parentalRating, brandColor = colorMapper.getColor(), channel = info.channelGuid, channelImageUrl = info.channelImageUrl, epg = info.epg))

    // Sets StreamType to Live or Vod through setRequirements, after the metadata render.
    if (info.isLive) onLive() else onVod()

    // Runs after the session fields are rendered, so the subtitle render below builds on the new
    // title and channel.
    initSubtitles(info.enforceSubtitles)
  }

  private fun getTitle(info: Meta): String {
    return if (info.isLive)
      container.context.getString(dk.tv2.player.mobile.R.string.live_tv_indicator_text)
    else
      info.title
  }

  override fun onSessionFinished() {
    render(state.copy(isPlaying = false))
  }

  override fun disableSubtitles() {
    super.disableSubtitles()
    render(state.copy(isSubtitlesEnabled = false))
  }

  override fun enableSubtitles() {
    super.enableSubtitles()
    render(state.copy(isSubtitlesEnabled = true))
  }

  override fun seekStarted(positionMs: Long) {
    // Remember whether playback should resume once seeking ends
    isPendingResume = state.isPlaying
    super.seekStarted(positionMs)
    render(state.copy(isBuffering = true))
    timer.stop()
  }

  override fun seekFinished(positionMs: Long) {
    super.seekFinished(positionMs)
    // showControls restarts the hide timer only if isPlaying is true at this point.
    showControls()
    if (isPendingResume) resume()
    isPendingResume = false
  }

  override fun onLive() {
    setRequirements(requirements.copy(streamType = StreamType.Live))
  }

  override fun onVod() {
    setRequirements(requirements.copy(streamType = StreamType.Vod))
  }

  override fun onFullscreenOff() {
    super.onFullscreenOff()
    transition?.stopFullscreen()
    setRequirements(requirements.copy(screenType = ScreenType.NonFullscreen))
  }

  override fun onFullscreenOn() {
    super.onFullscreenOn()
    transition?.startFullscreen()
    setRequirements(requirements.copy(screenType = ScreenType.Fullscreen))
  }

  override fun setVolumeSetter(volumeSettingsSetter: VolumeSettingsSetter) {
    this.volumeSettingsSetter = volumeSettingsSetter
  }

  fun setFullscreenButtonEnabled() {
    render(state.copy(isFullscreenAvailable = true))
  }

  fun setFullscreenButtonDisabled() {
    render(state.copy(isFullscreenAvailable = false))
  }

  fun setCloseButtonEnabled() {
    render(state.copy(isCloseAvailable = true))
  }

  fun setCloseButtonDisabled() {
    render(state.copy(isCloseAvailable = false))
  }

  fun setSeasonSelector(seasonSelector: SeasonSelector?) {
    render(state.copy(season = seasonSelector ?: SeasonSelector.empty()))
  }

  fun setEpisodes(adapter: RecyclerView.Adapter<*>?) {
    render(state.copy(episodes = adapter))
  }

  fun showEpisodes() {
    timer.stop()
    setRequirements(requirements.copy(controlsType = ControlsType.Episodes))
  }

  fun hideEpisodes() {
    timer.start { render(state.copy(isVisible = false)) }
    setRequirements(requirements.copy(controlsType = ControlsType.Controls))
  }

  fun setNextVideo(videoData: NextVideoData?) {
    render(state.copy(nextVideoData = videoData))
  }

  fun setRelatedVideos(adapter: RecyclerView.Adapter<*>?) {
    render(state.copy(relatedVideos = adapter))
  }

  fun showNextVideo() {
    timer.stop()
    setRequirements(requirements.copy(controlsType = ControlsType.NextVideo))
  }

  fun hideNextVideo() {
    timer.start { render(state.copy(isVisible = false)) }
    setRequirements(requirements.copy(controlsType = ControlsType.Controls))
  }

  fun showCast() {
    render(state.copy(isCastAvailable = true))
  }

  fun hideCast() {
    render(state.copy(isCastAvailable = false))
  }

  fun setHasVod(guid: String) {
    render(state.copy(vod = guid))
  }

  override fun silentMute() {
    render(state.copy(isMuted = true))
    super.onVolumeChanged(0)
  }

  fun changeMute(volume: Int) {
    // Toggles the stored flag and persists it. The volume argument goes to the base class
    // unchanged, so the caller chooses the level that matches the new mute state.
    render(state.copy(isMuted = !state.isMuted))
    volumeStorage.isMuted = state.isMuted
    super.onVolumeChanged(volume)
  }

  override fun showOnlyMuteControls() {
    // The flag is stored without a render; the next render or a requirements change carries it.
    state = state.copy(showOnlyMute = true)
    setRequirements(requirements.copy(onlyMute = true))
  }

  override fun onVolumeChanged(newVolume: Int) {
    // Repeated values are ignored, so nothing is saved, the setter is not called and the timer is
    // not restarted. A new value of 0 marks the state muted, while for example 35 unmutes it.
    if (state.volume != newVolume) {
      volumeStorage.volume = newVolume
      super.onVolumeChanged(newVolume)
      volumeSettingsSetter?.setNewVolume(newVolume)
      render(state.copy(
          isMuted = newVolume == 0,
          volume = newVolume,
      ))
      timer.start { render(state.copy(isVisible = false)) }
    }
  }

  override fun onBufferingFinished() {
    render(state.copy(isBuffering = false))
  }

  override fun onBufferingStarted() {
    render(state.copy(isBuffering = true))
  }

  override fun seekTo(positionMs: Long) {
    super.seekTo(positionMs)
    timer.start { render(state.copy(isVisible = false)) }
  }

  private fun initControlsState(): ControlsState {
    return ControlsState(
        isMuted = volumeStorage.isMuted,
        volume = volumeStorage.volume,
        isCastAvailable = CastContext.getSharedInstance() != null
    )
  }

  private fun initSubtitles(enforced: Boolean) {
    // Enforcing or unforcing comes first so the isSubtitlesEnabled check below sees its effect.
    // The enable or disable call then also renders the matching flag.
    if (enforced)
      subtitlesManager.enforceSubtitles()
    else
      subtitlesManager.unforceSubtitles()

    if (subtitlesManager.isSubtitlesEnabled())
      enableSubtitles()
    else
      disableSubtitles()
  }

  /**
   * The single path that keeps the state field and the drawn controls in step; showControls and
   * hideControls do the same two steps inline.
   */
  private fun render(newState: ControlsState) {
    state = newState
    renderer.render(newState)
  }

  /**
   * Replaces the whole requirements value and pushes it to the renderer, which then chooses the
   * layout from it.
   */
  private fun setRequirements(newRequirements: RenderRequirements) {
    requirements = newRequirements
    renderer.setRequirements(newRequirements)
  }

  override fun onThumbnailsAvailable() {
    render(state.copy(thumbnailsAvailable = true))
  }

  override fun onThumbnailsNotAvailable() {
    render(state.copy(thumbnailsAvailable = false))
  }

  fun onLandscapeMode() {
    // Rotation changes only the layout's screen type; unlike onFullscreenOn and onFullscreenOff,
    // it runs no transition and no base-class hook.
    setRequirements(requirements.copy(screenType = ScreenType.Fullscreen))
  }

  fun onPortraitMode() {
    setRequirements(requirements.copy(screenType = ScreenType.NonFullscreen))
  }
}
