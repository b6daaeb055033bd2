/*
 * Plays a video on the base video screen and, when playback fails for a user who is not logged in,
 * runs login and then reopens the same video. The login callback calls
 * NewsVideoViewModel.onLoginSuccess, whose retry signal is observed in onCreate and leads to
 * retryPlayback. Statistics tracking and the orientation listener are started in onResume and
 * stopped in onPause.
 */
package dk.tv2.nyhedscenter.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.OrientationEventListener
import androidx.lifecycle.Observer
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.util.login.LoginUseCase
import dk.tv2.player.core.Video
import dk.tv2.player.core.promoter.PlayerErrorException
import dk.tv2.player.mobile.databinding.FragmentVideoScreenBinding
import dk.tv2.player.mobile.embedded.MobilePlayerView
import dk.tv2.player.mobile.screen.VideoScreenActivity
import dk.tv2.statisticutil.StatisticsHelper
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class NewsVideoActivity : VideoScreenActivity() {

    private val statisticsHelper: StatisticsHelper by inject()
    /**
     * parametersOf(this) hands this activity to the LoginUseCase definition.
     */
    private val loginUseCase: LoginUseCase by inject { parametersOf(this) }
    private val viewModel: NewsVideoViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing with this activity as owner ties delivery of the retry signal to the activity
        // lifecycle.
        viewModel.observeRetryVideo().observe(this, Observer { retryPlayback() })
    }

    private var orientationListener: OrientationEventListener? = null

    private fun initOrientationChangeListener() {
        // A new listener is built on every onResume and replaces the one disabled in onPause.
        orientationListener = object : OrientationEventListener(applicationContext) {
            override fun onOrientationChanged(degree: Int) {
                // Leave fullscreen once the device is held close to upright portrait
                if (degree <= 45 || degree >= 315) {
                    findViewById<MobilePlayerView>(R.id.player)?.stopFullscreen()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        statisticsHelper.startTrackingLifeCycle()
        initOrientationChangeListener()
        orientationListener?.enable()
    }

    override fun onPause() {
        super.onPause()
        statisticsHelper.stopTrackingLifeCycle()
        orientationListener?.disable()
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        statisticsHelper.trackChartbeatUserInteraction()
    }

    /**
     * Only logged-out users get the login-and-retry path; for logged-in users the error goes to
     * the base class handling.
     */
    override fun onPlaybackError(error: PlayerErrorException) {
        if (!loginUseCase.isLoggedIn()) {
            loginUseCase.login { viewModel.onLoginSuccess() }
        } else {
            super.onPlaybackError(error)
        }
    }

    private fun retryPlayback() {
        // Reads the same "key.video" extra that createIntent writes.
        val video = intent.getParcelableExtra<Video>("key.video")
        findViewById<MobilePlayerView>(R.id.player)?.getPlayerView()?.open(video!!.request)
    }

    private val videoScreenBinding: FragmentVideoScreenBinding by lazy { FragmentVideoScreenBinding.inflate(layoutInflater) }

    companion object {

        fun start(context: Context?, video: Video, relatedVideos: List<Video> = emptyList()) {
            // A null context does nothing and starts no activity.
            context?.startActivity(createIntent(context, video, relatedVideos))
        }

        private fun createIntent(context: Context, video: Video, relatedVideos: List<Video> = emptyList()): Intent {
            val intent = Intent(context, NewsVideoActivity::class.java)
            intent.putExtra("key.video", video)
            // putParcelableArrayListExtra needs an ArrayList, so the list is copied into one.
            intent.putParcelableArrayListExtra("key.related.video", ArrayList(relatedVideos))
            return intent
        }
    }
}
