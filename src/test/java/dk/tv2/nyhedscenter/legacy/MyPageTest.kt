package dk.tv2.nyhedscenter.legacy

import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.mypage.MyPageFragment
import dk.tv2.nyhedscenter.mypage.develop.DeveloperModeFragment
import android.app.Application
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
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

    @Test
    fun theDeveloperScreenKeepsTheSavedLogTag() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        val key = app.getString(R.string.internal_logging_tag)
        preferences.edit().putString(key, "news-debug").commit()

        val developer = DeveloperModeFragment.newInstance()
        val host = LegacyHost(developer)
        // leaving the screen without typing
        host.activity.supportFragmentManager.beginTransaction().remove(developer).commitNow()
        assertEquals("news-debug", preferences.getString(key, null))
    }
}
