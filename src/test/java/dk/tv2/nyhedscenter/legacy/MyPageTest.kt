package dk.tv2.nyhedscenter.legacy

import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.nyhedscenter.mypage.MyPageFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import dk.tv2.android.core.domain.usecase.push.PushTagRepository
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import standin.StandInServers

// The older My Page: its settings with the chosen region, and its notifications page with the app service's push
// topics, general and per section.
@RunWith(RobolectricTestRunner::class)
class MyPageTest {

    @Before
    fun appStarted() {
        StandInServers.start()
        // what the older home screen does on start: the section controller fetches the sections and push topics
        GlobalContext.get().get<ISectionController>().fetchSections()
        val pushTopics = GlobalContext.get().get<PushTagRepository>()
        repeat(250) { if (pushTopics.getAllPushTags().isEmpty()) Thread.sleep(20) }
    }

    @Test
    fun settingsAndNotifications() {
        val host = LegacyHost(MyPageFragment.newInstance())
        host.settleUntil { host.texts().containsAll(listOf("Notifikationer", "Regioner", "TV 2 Lorry")) }

        host.click("Notifikationer")
        host.settleUntil { host.texts().containsAll(listOf("Breaking", "Politik", "Nyt fra Christiansborg", "Udland")) }
    }
}
