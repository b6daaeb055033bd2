package dk.tv2.nyhedscenter.legacy

import dk.tv2.nyhedscenter.AppHost
import dk.tv2.nyhedscenter.home.HomeFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The older home screen: its front page tab's flow shows the app service's top stories.
// A tall screen: the lists lay out every teaser, none scrolled out of view.
@Config(qualifiers = "w360dp-h1600dp")
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var host: AppHost

    @Before
    fun appStarted() {
        // the home tabs are the front page ones
        host = legacyAppStarted { frontPageSections.isNotEmpty() }
    }

    @Test
    fun topStories() {
        val home = LegacyHost(HomeFragment.newInstance())
        // the host's bounded steps run the main looper: the flow's skeleton sweep restarts without end
        host.settleUntil { home.texts().containsAll(listOf("Regeringen fremlægger ny klimaplan", "Storm lukker broer i hele landet")) }
    }
}
