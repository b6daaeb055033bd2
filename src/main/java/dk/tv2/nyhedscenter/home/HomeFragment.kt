/*
 * Shows a tabbed home screen whose ViewPager pages come from the sections that HomeViewModel
 * emits. onCreate subscribes to the view model's streams. onViewCreated attaches the pager
 * adapter, calls onViewReady and tracks the current screen. After that, the emitted sections,
 * selected tab, onboarding and statistics events drive the UI. previousTab is shared by the
 * page-change listener, showSections and onStart, so a tab that is still current when the screen
 * returns gets reselected. The onboarding fragment is added to and removed from the host activity.
 */
package dk.tv2.nyhedscenter.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.ui.message.MessageManager
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.FragmentHomeBinding
import dk.tv2.nyhedscenter.mynews.MyNewsFragment
import dk.tv2.nyhedscenter.news.INewsActivity
import dk.tv2.nyhedscenter.mynews.MyNewsServiceMessageProvider
import dk.tv2.nyhedscenter.util.android.BaseFragment
import dk.tv2.nyhedscenter.util.extension.addFragment
import dk.tv2.nyhedscenter.util.extension.removeFragment
import dk.tv2.nyhedscenter.util.toolbar.ToolbarController
import dk.tv2.Statistics
import dk.tv2.statisticutil.StatisticsHelper
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HomeFragment : BaseFragment() {

    /**
     * The view model is built with the starting tab index parsed from this fragment's arguments.
     */
    private val viewModel: HomeViewModel by viewModel { parametersOf(selectedTabId) }
    private val tabsAdapter: HomePagerAdapter by inject { parametersOf(childFragmentManager) }
    private val messageManager: MessageManager = MessageManager()
    /**
     * Created once per fragment instance; the isAdded checks in showOnBoarding and hideOnBoarding
     * keep it from being added or removed twice.
     */
    private var boardingFragment: MyNewsFragment = MyNewsFragment.newInstance()
    private val toolbarController by lazy { activity as? ToolbarController }
    private val binding by viewBinding(FragmentHomeBinding::bind)
    /**
     * A value of -1 means no tab has been recorded, so onStart's comparison with currentItem fails
     * until showSections or a page change stores a real index.
     */
    private var previousTab = -1

    private val statisticsHelper: StatisticsHelper by inject()

    /**
     * A missing argument or a null string falls back to "0", so newInstance() gives 0 and
     * newInstance("2") gives 2; a non-numeric string makes toInt throw NumberFormatException.
     */
    private val selectedTabId: Int get() {
        val tabNumber = arguments?.getString(KEY_TAB) ?: DEFAULT_TAB_INDEX
        return tabNumber.toInt()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onResult(viewModel.observeSections()) { sections ->
            showSections(sections)
        }
        onResult(viewModel.observeSelectedTab()) { tab ->
            selectTab(tabIndex = tab)
        }
        onResult(viewModel.observeNetworkError()) {
            showNetworkErrorMessage()
        }
        onResult(viewModel.observeServerError()) {
            showServerErrorMessage()
        }
        onResult(viewModel.observeShowOnBoarding()) {
            showOnBoarding()
        }
        onResult(viewModel.observeHideOnBoarding()) {
            hideOnBoarding()
        }
        onResult(viewModel.observeShowOnBoardingMessage()) {
            showOnBoardingMessage()
        }
        onResult(viewModel.observeHideOnBoardingMessage()) {
            hideOnBoardingMessage()
        }

        onResult(viewModel.observeSendStatisticLiveData()){
            trackScreenAdobe()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before trackScreenAdobe runs, since that method tracks nothing
        // while the pager has no adapter.
        binding.homeViewPager.adapter = tabsAdapter
        viewModel.onViewReady()
        trackScreenAdobe()
    }

    override fun onStart() {
        super.onStart()
        // For example, if the screen was left on tab 1 and the pager is still on 1, selectTab(1)
        // tells the view model again, because no page change fires.
        if (binding.homeViewPager.currentItem == previousTab) {
            // Manually re-select the tab that is still current.
            selectTab(previousTab)
        }
        toolbarController?.showDefaultTitle()
        toolbarController?.showTabs()
    }

    override fun onStop() {
        // Hides the tabs that onStart showed, so they are visible only while this fragment is
        // started.
        toolbarController?.hideTabs()
        super.onStop()
    }

    private fun showSections(sections: List<Section>) {
        tabsAdapter.updateItems(sectionsList = sections)
        // Setting the limit to the section count keeps every page alive once it has been created.
        binding.homeViewPager.offscreenPageLimit = sections.size
        binding.homeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            // Every page selection is reported to the view model and stored as previousTab for
            // onStart.
            override fun onPageSelected(position: Int) {
                viewModel.onTabSelected(position)
                previousTab = position
            }
        })
        // Stores the page the pager shows after the adapter update, so onStart has a valid index
        // to compare.
        previousTab = binding.homeViewPager.currentItem
        toolbarController?.bindTabs(binding.homeViewPager)
    }

    private fun selectTab(tabIndex: Int) {
        binding.homeViewPager.currentItem = tabIndex
        // Called directly because ViewPager fires no onPageSelected when the index equals the
        // current page.
        viewModel.onTabSelected(tabIndex)
    }

    private fun showOnBoarding() {
        if (!boardingFragment.isAdded) {
            (activity as AppCompatActivity).addFragment(boardingFragment)
        }
    }

    private fun hideOnBoarding() {
        if (boardingFragment.isAdded) {
            (activity as AppCompatActivity).removeFragment(boardingFragment)
        }
    }

    private fun hideOnBoardingMessage() {
    }

    private fun showOnBoardingMessage() {
        MyNewsServiceMessageProvider(messageManager).loadServiceMessage(context)
        // Requires the host to be an INewsActivity, since any other activity makes this cast throw
        // ClassCastException; a host without a coordinator shows nothing.
        messageManager.showMessage(layoutInflater, (activity as INewsActivity).messageCoordinator ?: return)
    }

    private fun showNetworkErrorMessage() {

    }

    private fun showServerErrorMessage() {

    }

    private fun trackScreenAdobe() {
        // Tracks only when the pager has at least one page. Index 0, 1 and 2 map to top stories,
        // my news and most viewed; any other index tracks nothing.
        if (binding.homeViewPager.adapter != null && binding.homeViewPager.adapter!!.count > 0) {
            when (binding.homeViewPager.currentItem) {
                0 -> {
                    statisticsHelper.track(requireContext(), Statistics.statisticscenter.TOPSTORIESSCREEN, StatisticsHelper.EventDataHolder(screenName = Statistics.statisticscenter.TOPSTORIESSCREEN.friendlyName))
                }
                1 -> {
                    statisticsHelper.track(requireContext(), Statistics.statisticscenter.MYNEWSSCREEN, StatisticsHelper.EventDataHolder(screenName = Statistics.statisticscenter.MYNEWSSCREEN.friendlyName))
                }
                2 -> {
                    statisticsHelper.track(requireContext(), Statistics.statisticscenter.MOSTVIEWEDSCREEN, StatisticsHelper.EventDataHolder(screenName = Statistics.statisticscenter.MOSTVIEWEDSCREEN.friendlyName))
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_TAB_INDEX = "0"
        private const val KEY_TAB = "key.tab"

        /**
         * A null tabIndex is stored as a null string, so selectedTabId falls back to
         * DEFAULT_TAB_INDEX.
         */
        fun newInstance(tabIndex: String? = null): HomeFragment {
            val args = Bundle().apply {
                putString(KEY_TAB, tabIndex)
            }
            return HomeFragment().also { fragment ->
                fragment.arguments = args
            }
        }
    }
}
