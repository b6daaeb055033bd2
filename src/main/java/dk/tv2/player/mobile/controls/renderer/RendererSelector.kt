/*
 * Keeps one active renderer and swaps it when the requirements change. render sends each state
 * only to the active renderer and remembers it. setRequirements detaches all renderers and picks
 * the first candidate whose canHandle accepts. If none does, it uses the default, then redraws the
 * pick with the remembered state so a switch shows current values. setControls gives the same
 * controls to every renderer.
 */
package dk.tv2.player.mobile.controls.renderer

import android.view.ViewGroup
import dk.tv2.player.mobile.controls.ControlsState
import dk.tv2.player.mobile.controls.MobileControls

class RendererSelector(private val renders: List<Renderer>,
                       private val defaultRenderer: Renderer) {

    private var selectedRenderer: Renderer = defaultRenderer
    /**
     * This is the last state passed to render. It starts as an empty ControlsState, so switching
     * renderers before any render draws that default.
     */
    private var state: ControlsState = ControlsState()

    fun render(newState: ControlsState) {
        selectedRenderer.render(newState)
        state = newState
    }

    fun setControls(controls: MobileControls) {
        defaultRenderer.setControls(controls)

        // The filter stops the default from getting controls twice when the candidate list also
        // holds it.
        renders.filter { it != defaultRenderer }
                .forEach { it.setControls(controls) }
    }

    fun setRequirements(requirements: RenderRequirements) {
        // All renderers are detached before the new pick renders, so the one that was active
        // before is detached too, even if it is picked again.
        defaultRenderer.detach()
        renders.forEach(Renderer::detach)

        selectedRenderer = getRenderer(requirements)
        selectedRenderer.render(state)
    }

    // First renderer able to handle the requirements, otherwise the default one
    private fun getRenderer(requirements: RenderRequirements) =
            renders.firstOrNull { it.canHandle(requirements) } ?: defaultRenderer

    companion object {
        /**
         * Candidates are tried in list order, so an earlier entry wins when several can handle the
         * same requirements.
         */
        fun default(controlsContainer: ViewGroup): RendererSelector {
            return RendererSelector(listOf(
                    Renderer.adControls(controlsContainer),
                    Renderer.fullScreenAdControls(controlsContainer),
                    Renderer.fullscreenVodControls(controlsContainer),
                    Renderer.fullscreenVodControls(controlsContainer),
                    Renderer.fullscreenVodEpisodes(controlsContainer),
                    Renderer.fullscreenVodNext(controlsContainer),
                    Renderer.vodNextVideo(controlsContainer),
                    Renderer.live(controlsContainer),
                    Renderer.fullscreenLive(controlsContainer),
                    Renderer.fullscreenLiveEpisodes(controlsContainer),
                    Renderer.freeArticleControls(controlsContainer),
                    Renderer.freeArticleFullscreenControls(controlsContainer),
                    Renderer.freeLive(controlsContainer),
                    Renderer.freeFullScreenLive(controlsContainer),
                    Renderer.freeMute(controlsContainer)
            ), Renderer.vodControls(controlsContainer))
        }
    }
}
