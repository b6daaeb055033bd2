/*
 * Shows an onboarding screen for the personal news tab, whose two buttons go to a presenter that
 * calls back to open section settings or close the onboarding. The fragment builds the presenter
 * in onViewCreated with preference and section-controller dependencies, attaches itself as the
 * view, and detaches in onDestroy. Each button press and the screen itself also log statistics
 * events.
 */
package dk.tv2.nyhedscenter.mynews

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.nyhedscenter.databinding.FragmentMyTabOnboardingBinding
import dk.tv2.nyhedscenter.news.INewsActivity
import dk.tv2.nyhedscenter.sections.SectionSettingsActivity
import dk.tv2.nyhedscenter.util.PrefsUtils
import dk.tv2.nyhedscenter.util.extension.removeFragment
import dk.tv2.nyhedscenter.util.extension.viewLifecycleLazy
import dk.tv2.Statistics
import dk.tv2.statisticutil.StatisticsHelper
import org.koin.android.ext.android.inject

class MyNewsFragment() : Fragment(), MyNewsContract.View {
    lateinit var presenter: MyNewsPresenter
    private val sectionController: ISectionController by inject()
    private val statisticsHelper: StatisticsHelper by inject()
    /**
     * bind wraps the view that is already inflated, so reading binding before onViewCreated fails
     * inside requireView.
     */
    private val binding by viewLifecycleLazy { FragmentMyTabOnboardingBinding.bind(requireView()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statisticsHelper.track(requireContext(), Statistics.statisticscenter.MYNEWSINTROSCREEN)
        // The presenter is built here rather than injected. takeView must follow so the
        // presenter's click handlers can call showSectionSettings or closeOnboarding on this
        // fragment.
        presenter = MyNewsPresenter(PrefsUtils(requireContext()), sectionController)
        presenter.takeView(this)

        with(binding) {
            // The statistics event is tracked after the presenter call, so it is logged after
            // showSectionSettings has been requested.
            BtnPersonalizationChooseSections.setOnClickListener {
                presenter.onShowSectionSettingsClicked()
                statisticsHelper.track(requireContext(), Statistics.statisticscenter.MYNEWSCHOOSESUBJECTSEVENT)
            }

            BtnPersonalizationLater.setOnClickListener {
                presenter.onRemindMeLaterClicked()
                statisticsHelper.track(requireContext(), Statistics.statisticscenter.MYNEWSLATEREVENT)
            }
        }
    }

    /**
     * This releases the presenter's reference to this view, which was attached in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.dropView()
    }

    override fun showSectionSettings() = startActivity(Intent(context, SectionSettingsActivity()::class.java))

    /**
     * This requires the host to be an INewsActivity, since the casts throw for any other activity. It
     * tracks the main screen, removes the onboarding, then refreshes the host and shows its snack.
     */
    override fun closeOnboarding() {
        statisticsHelper.track(requireContext(), Statistics.statisticscenter.MYNEWSSCREEN)
        (activity as AppCompatActivity).removeFragment(this)
        (activity as INewsActivity).refresh()
        (activity as INewsActivity).showSnack()
    }

    companion object {
        fun newInstance(): MyNewsFragment = MyNewsFragment()
    }
}
