/*
 * Runs a video player screen with a related-videos list and a "play next" teaser, acting as a
 * passive view for a presenter. Player events (video or ad playing, completion, errors, content
 * changes) and button or list clicks go to the presenter, which calls back into the view methods
 * to open requests, switch fullscreen and show or hide controls. In onViewCreated the list,
 * buttons and player view are wired first, then notifyViewReady hands this view to the presenter
 * and replays the video and related list from the fragment arguments. The binding exists only from
 * onCreateView to onDestroyView, and the presenter releases the view before the binding is
 * cleared.
 */
package dk.tv2.player.mobile.screen

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.core.meta.Meta
import dk.tv2.player.core.promoter.CloseScreenRequestListener
import dk.tv2.player.core.promoter.PlayerErrorException
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.mobile.controls.formatter.PlaybackTimeFormatter
import dk.tv2.player.mobile.databinding.FragmentVideoScreenBinding
import dk.tv2.player.mobile.utils.hide
import dk.tv2.player.mobile.utils.show
import androidx.fragment.app.Fragment

open class VideoScreenFragment : Fragment(), VideoScreenContract.View, PlayerListener, CloseScreenRequestListener {

    private val presenter: VideoScreenContract.Presenter = VideoScreenPresenter()
    /**
     * List item clicks go straight to presenter.onVideoSelected, so picking a related video opens
     * it the same way as the video from the arguments.
     */
    protected val adapter = VideosAdapter(presenter::onVideoSelected, PlaybackTimeFormatter)

    private var _binding: FragmentVideoScreenBinding? = null
    /**
     * Throws outside the onCreateView..onDestroyView window; onConfigurationChanged reads _binding
     * instead because it can arrive when no view exists.
     */
    private val binding get() = _binding!!

    /**
     * Only read in onViewCreated, so setListener must be called before the view is created for the
     * listener to be attached to the player.
     */
    private var externalListener: PlayerListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVideoScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        binding.playNextImageButton.setOnClickListener { presenter.onPlayNextRequested() }
        binding.replayButton.setOnClickListener { presenter.onReplayRequested() }

        binding.player.getPlayerView()
            .bindLifecycle(lifecycle)
            .onRecommendationsLoaded(::onRecommendationsLoaded)
            .addCloseScreenListener(this)
            .addPlayerListener(this).also {
                // The external listener is registered on the same player view, so it receives the
                // same player events as this fragment.
                externalListener?.let { listener ->
                    binding.player.getPlayerView().addPlayerListener(listener)
                }
            }

        // Runs last so that when the presenter starts calling view methods, the adapter, buttons
        // and player listeners are already in place.
        notifyViewReady()
    }

    override fun onDestroyView() {
        // The presenter drops its view reference before the binding is nulled, so any later
        // presenter callback becomes a no-op instead of touching a null binding.
        presenter.onViewDestroyed()
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Fullscreen state is re-derived from the current orientation on every resume, in case the
        // orientation changed while the screen was not in the foreground.
        presenter.onViewResumed(isInPortrait())
    }

    override fun onCloseScreenRequested() {
        activity?.finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            presenter.onLandscape()
        } else {
            presenter.onPortrait()
            // Only reveals the list when it has items; for example, returning to portrait with
            // zero related videos leaves the list and its header hidden.
            if (adapter.itemCount > 0) {
                _binding?.let {
                    it.recyclerView.show()
                    it.moreVideosHeader.show()
                }
            }
        }
    }

    override fun showRelatedVideos(videos: List<Video>) {
        adapter.update(videos)

        // In landscape the adapter is still updated but stays hidden; onConfigurationChanged shows
        // it on the next switch to portrait.
        if (isInPortrait()) {
            binding.recyclerView.show()
            binding.moreVideosHeader.show()
        }
    }

    override fun setFullscreenOn() {
        binding.player.startFullscreen()
    }

    override fun setFullscreenOff() {
        binding.player.stopFullscreen()
    }

    override fun play(request: Request) {
        binding.player.getPlayerView().open(request)
    }

    override fun showError(message: String) {
        // When no view exists, the message is dropped rather than shown.
        view?.let { view ->
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun onVideoPlaying() {
        presenter.onPlaying()
    }

    /**
     * An ad start counts as playing, so the next-video teaser is hidden during ads as well.
     */
    override fun onAdPlaying() {
        presenter.onPlaying()
    }

    override fun onVideoCompleted() {
        presenter.onVideoFinished()
    }

    override fun onPlaybackError(error: PlayerErrorException) {
        presenter.onPlaybackError(error)
    }

    override fun onContentChanged(info: Meta) {
        presenter.onVideoMetaLoaded(info)
    }

    override fun hideRetryButton() {
        binding.player.getRetryButton().hide()
    }

    override fun showVideoTitle(title: String) {
        binding.titleTextView.show()
        binding.titleTextView.text = title
    }

    override fun showVideoDescription(description: String) {
        binding.descriptionTextView.show()
        binding.descriptionTextView.text = description
    }

    override fun scrollToTop() {
        // Skips the animation when the content is already at the top.
        if (binding.scrollView.scrollY > 0) {
            binding.scrollView.smoothScrollTo(0, 0)
        }
    }

    override fun showNextVideoTeaser(video: Video) {
        // The lambda asks the presenter for the next video, the same path the play-next button
        // takes.
        binding.player.showProgressTimer {
            presenter.onPlayNextRequested()
        }
        binding.player.loadTeaserImage(video.meta.imageUrl)
        binding.player.showTeaserImage()
        binding.playNextVideoTitleTextView.text = video.meta.title
        binding.playNextVideoTitleTextView.show()
        binding.playNextVideoHeader.show()
        binding.playNextImageButton.show()
        binding.replayButton.show()
    }

    override fun hideNextVideoTeaser() {
        binding.playNextVideoTitleTextView.hide()
        binding.playNextVideoHeader.hide()
        binding.playNextImageButton.hide()
        binding.replayButton.hide()
        binding.player.hideTeaserImage()
    }

    override fun hidePlayNextImageButton() {
        binding.playNextImageButton.hide()
    }

    override fun replay() {
        // Replays by seeking to the start of the current item rather than opening its request
        // again.
        binding.player.getPlayerView().seekTo(0L)
    }

    override fun hideReplayButton() {
        binding.replayButton.hide()
    }

    override fun showProgress() {
        binding.player.showProgress()
    }

    fun setListener(listener: PlayerListener) {
        externalListener = listener
    }

    /**
     * Used both for recommendations reported by the player view and for the list from the
     * arguments; the presenter keeps only the first non-empty list it receives.
     */
    protected open fun onRecommendationsLoaded(videos: List<Video>) {
        presenter.onRelatedVideosLoaded(videos)
    }

    protected open fun notifyViewReady() {
        // The view must be attached before the argument video is selected, otherwise the
        // presenter's calls to show progress, title and play would reach no view.
        presenter.onViewReady(this)

        arguments?.let { bundle ->
            bundle.getParcelable<Video>(KEY_VIDEO)?.let { video ->
                presenter.onVideoSelected(video)
            }

            bundle.getParcelableArrayList<Video>(KEY_RELATED_VIDEOS)?.let { videos ->
                onRecommendationsLoaded(videos)
            }
        }
    }

    protected open fun isInPortrait(): Boolean {
        // Reads the live resources configuration, so it reflects the orientation at the moment of
        // the call.
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    companion object {
        protected const val KEY_VIDEO = "key.video"
        protected const val KEY_RELATED_VIDEOS = "key.related.videos"

        /**
         * The related list is copied into an ArrayList because that is what putParcelableArrayList
         * accepts; the default empty list is ignored by the presenter, leaving the list to be
         * filled by the player's recommendations.
         */
        fun newInstance(video: Video, relatedVideos: List<Video> = emptyList()): VideoScreenFragment {
            return VideoScreenFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_VIDEO, video)
                    putParcelableArrayList(KEY_RELATED_VIDEOS, ArrayList(relatedVideos))
                }
            }
        }
    }
}
