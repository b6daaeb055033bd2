package dk.tv2.nyhedscenter.legacy

import android.os.Looper
import androidx.lifecycle.ViewModelStore
import dk.tv2.android.core.domain.entity.Background
import dk.tv2.android.core.domain.entity.teaser.PromoTeaser
import dk.tv2.android.core.domain.entity.teaser.TeaserCellTypeHint
import dk.tv2.android.core.domain.entity.teaser.TeaserItems
import dk.tv2.android.core.domain.entity.teaser.TeaserSection
import dk.tv2.android.core.domain.usecase.teaser.TeaserRepository
import dk.tv2.nyhedscenter.AppHost
import dk.tv2.nyhedscenter.flow.NewFlowViewModel
import dk.tv2.nyhedscenter.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @Test
    fun aClearedFlowLeavesNoObserverOnItsTeasers() {
        val teasers = GlobalContext.get().get<TeaserRepository>()
        val flow = flowOf(teasers)
        flow.onViewCreated()
        // resumed twice, as on coming back from an article
        flow.onViewResumed(360)
        flow.onViewResumed(360)
        ViewModelStore().apply { put("flow", flow) }.clear()
        assertFalse(teasers._teaserLivedata.hasObservers())
        assertFalse(teasers.getErrorMessage().hasObservers())
    }

    @Test
    fun closingAPromoKeepsASectionWhoseContainerIsEmpty() {
        val teasers = GlobalContext.get().get<TeaserRepository>()
        val flow = flowOf(teasers)
        flow.onViewCreated()
        val sections = listOf(TeaserSection(Background.None, null, listOf(TeaserItems(emptyList()))))
        teasers._teaserLivedata.value = sections
        shadowOf(Looper.getMainLooper()).idle()

        flow.onClosePromoClicked(PromoTeaser("", "promo", "promo-1", TeaserCellTypeHint.big, backgroundImage = ""))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(sections, flow.flowLiveData.value)
    }

    /** The front page flow, joined as the flow module joins it, on [teasers]. */
    private fun flowOf(teasers: TeaserRepository) = GlobalContext.get().run {
        NewFlowViewModel("latest", "", get(), get(), get(), get(), get(), teasers, get(), get())
    }
}
