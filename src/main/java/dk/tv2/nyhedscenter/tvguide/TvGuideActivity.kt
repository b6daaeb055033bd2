/*
 * Hosts the TV guide screen. onCreate inflates the view binding, installs its toolbar as the
 * action bar with an up button and a fixed title, and then reports an EPG screen view to
 * statistics. The report runs on each call to onCreate.
 */
package dk.tv2.nyhedscenter.tvguide

import android.os.Bundle
import dk.tv2.nyhedscenter.BaseActivity
import dk.tv2.nyhedscenter.databinding.ActivityTvguideBinding
import dk.tv2.Statistics
import dk.tv2.statisticutil.StatisticsHelper

class TvGuideActivity : BaseActivity() {
    private lateinit var binding: ActivityTvguideBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTvguideBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = "TV-guide"
        }
        statisticsTracking()
    }

    private fun statisticsTracking() {
        // The same statistics key supplies both the tracked event and its screen name.
        val eventData = StatisticsHelper.EventDataHolder(screenName = Statistics.statisticscenter.EPGSCREEN.friendlyName)
        statisticsHelper.track(applicationContext, Statistics.statisticscenter.EPGSCREEN, eventData)
    }

}
