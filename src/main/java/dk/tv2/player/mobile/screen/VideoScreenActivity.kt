/*
 * Hosts the video screen fragment, building it from a video and related videos read from intent
 * extras. The static start helpers put those extras in place under the same keys.
 */
package dk.tv2.player.mobile.screen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dk.tv2.player.core.Request
import dk.tv2.player.core.Video
import dk.tv2.player.core.promoter.PlayerListener
import dk.tv2.player.mobile.R

open class VideoScreenActivity : AppCompatActivity(), PlayerListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_screen)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null && intent != null) showVideoFragment()
    }

    protected open fun showVideoFragment() {
        val video = intent.getParcelableExtra<Video>(KEY_VIDEO)
        val relatedVideos = intent.getParcelableArrayListExtra<Video>(KEY_RELATED_VIDEOS)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, VideoScreenFragment.newInstance(video, relatedVideos).apply {
                getPlayerListener()?.let { setListener(it) }
            }).commit()
    }

    /**
     * Defaults to the activity itself; a subclass may return null so that no listener is set on
     * the fragment.
     */
    protected open fun getPlayerListener(): PlayerListener? = this

    companion object {
        const val KEY_VIDEO = "key.video"
        const val KEY_RELATED_VIDEOS = "key.related.video"

        fun start(context: Context?, request: Request) {
            // Wraps the request in a Video and passes no related videos.
            start(context, Video(request))
        }

        fun start(context: Context?, video: Video, relatedVideos: List<Video> = emptyList()) {
            // With no context the call does nothing.
            if (context == null) return
            context.startActivity(Intent(context, VideoScreenActivity::class.java).apply {
                putExtra(KEY_VIDEO, video)
                // Copied into an ArrayList because this extra needs that type; an empty list still
                // stores an empty extra.
                putParcelableArrayListExtra(KEY_RELATED_VIDEOS, ArrayList(relatedVideos))
            })
        }
    }
}
