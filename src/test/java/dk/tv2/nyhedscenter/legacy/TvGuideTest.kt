package dk.tv2.nyhedscenter.legacy

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import dk.tv2.nyhedscenter.AppHost
import dk.tv2.nyhedscenter.tvguide.TvGuideActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The TV guide: today's programmes of the news channel from the app service, under the row of days. The screen is
// tall enough for the whole day, so the list's scroll to the programme on air now hides none of them.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class TvGuideTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun todaysProgrammes() {
        val host = AppHost()
        host.start(Intent(app, TvGuideActivity::class.java))
        host.settleUntil { host.texts().containsAll(listOf("TV-guide", "I dag", "Go' morgen Danmark", "TV 2 Nyhederne")) }
    }
}
