package dk.tv2.nyhedscenter

import androidx.appcompat.app.AppCompatActivity
import dk.tv2.statisticutil.StatisticsHelper
import org.koin.android.ext.android.inject

open class BaseActivity : AppCompatActivity() {

    // tel koin how to collect the statisticsHelper , from where
    val statisticsHelper: StatisticsHelper by inject()

    // create some rules about keeping all the activity same in specific cases:
    override fun onSupportNavigateUp(): Boolean {
        // 1. when they press the navigate up
        onBackPressed()
        // True reports the up navigation as handled, so nothing else acts on it.
        return true
    }

    override fun onResume() {
        // Runs after every resume, including returns from other activities.
        super.onResume()
        // 2. call it to start the lifecycle tracking
        statisticsHelper.startTrackingLifeCycle()
    }

    override fun onPause() {
        // Stopping on every pause limits tracking to foreground time.
        super.onPause()
        // 3. call it to stop the lifecycle tracking
        statisticsHelper.stopTrackingLifeCycle()
    }
}
