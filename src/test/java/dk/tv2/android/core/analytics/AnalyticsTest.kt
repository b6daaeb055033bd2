package dk.tv2.android.core.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.analytics.util.data.AnalyticsData
import dk.tv2.android.core.analytics.util.data.ChartbeatData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun postedArticleScreenReachesChartbeatAndGemius() {
        val analytics = Analytics.init(ApplicationProvider.getApplicationContext(), "analytics-test", false)
        val pageEvents = analytics.gemiusHelper.pageEventCount

        Analytics.shared?.post(Analytic.articleScreen, AnalyticsData(chartbeatData = ChartbeatData("/nyheder/a1", "Title")))

        assertEquals("/nyheder/a1", analytics.chartbeatHelper.currentViewId)
        assertEquals(pageEvents + 1, analytics.gemiusHelper.pageEventCount)
    }
}
