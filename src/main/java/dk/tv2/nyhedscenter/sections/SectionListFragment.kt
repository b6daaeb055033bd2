/*
 * Shows the list of news sections and sends taps on to the screen that fits them. On activity
 * creation the section controller is asked to fetch sections, and once the view exists the
 * injected adapter is attached to the RecyclerView. The click lambda is passed to the adapter
 * through Koin parameters. Depending on the section id, the lambda either starts the TV guide
 * activity or hands the section to the private method that opens SectionActivity.
 */
package dk.tv2.nyhedscenter.sections

import android.content.Intent
import android.os.Bundle
import android.view.View

import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.ui.section.SectionListAdapter
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.FragmentSectionsListBinding
import dk.tv2.nyhedscenter.tvguide.TvGuideActivity
import dk.tv2.nyhedscenter.util.android.BaseFragment
import dk.tv2.nyhedscenter.util.extension.viewLifecycleLazy
import dk.tv2.nyhedscenter.util.toolbar.ToolbarController
import dk.tv2.Statistics
import dk.tv2.statisticutil.StatisticsHelper

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SectionListFragment : BaseFragment() {

    /**
     * Bound from the already-inflated view, so it may only be read while the fragment has a view.
     * requireView throws before onViewCreated or after the view is destroyed.
     */
    private val binding by viewLifecycleLazy {
        FragmentSectionsListBinding.bind(requireView())
    }
    val statisticsHelper: StatisticsHelper by inject()
    // Section id "-1" is the TV guide entry, which opens its own activity
    private val onSectionClicked: (Section) -> Unit = { section ->
        if(section.sectionId == "-1" ) {
            val myIntent = Intent(context, TvGuideActivity::class.java)
            startActivity(myIntent)
        }else{
            // This resolves to the private member function of the same name, not to this lambda,
            // so it does not recurse.
            onSectionClicked(section)
        }
    }
    /**
     * Resolved lazily on first access in onViewCreated. By then the click lambda, a plain property
     * set at construction, already holds its value.
     */
    private val adapter: SectionListAdapter by inject { parametersOf(onSectionClicked) }
    /**
     * This is null when the host activity is not a ToolbarController, and the title is then left
     * unset.
     */
    private val toolbarController by lazy { activity as? ToolbarController }

    override fun getLayoutId(): Int =
        R.layout.fragment_sections_list



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CoreDomain.getSectionController(requireContext()).fetchSections()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarController?.setToolbarTitle(R.string.sections_title)

        binding.rvSectionsList.adapter = adapter
        // Calling this here tracks the screen view as soon as the view is set up.
        onViewResumed()
    }

    override fun onViewResumed() {
        statisticsHelper.track(requireContext(), Statistics.statisticscenter.SECTIONLISTSCREEN, StatisticsHelper.EventDataHolder(screenName = Statistics.statisticscenter.SECTIONLISTSCREEN.friendlyName))
    }

    private fun onSectionClicked(section: Section) {
        // When the fragment is detached, context is null and the tap is dropped.
        context?.let { context ->
            SectionActivity.startActivity(context, section.title, section.sectionId,-1)
        }
    }

    companion object {
        fun newInstance() = SectionListFragment()
    }
}
