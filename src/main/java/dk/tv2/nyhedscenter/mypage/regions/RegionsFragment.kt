/*
 * Shows the list of regions with a check toggle on each and sends every toggle to the view model.
 * On view creation it sets the toolbar, attaches the injected adapter and registers
 * showRegionsList for the regions LiveData through onResult. Only after that does it ask the view
 * model to load, so the list arrives once an observer and a bound adapter are in place.
 */
package dk.tv2.nyhedscenter.mypage.regions

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.FragmentListBinding
import dk.tv2.nyhedscenter.util.android.BaseFragment
import dk.tv2.nyhedscenter.util.extension.viewLifecycleLazy
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RegionsFragment : BaseFragment() {

    private val binding by viewLifecycleLazy { FragmentListBinding.bind(requireView()) }
    private val regionsViewModel by viewModel<RegionsViewModel>()
    /**
     * Koin builds the adapter from the factory that takes a click callback, with this fragment's
     * onRegionClick passed as that parameter.
     */
    private val adapter: RegionsAdapter by inject { parametersOf(::onRegionClick) }

    override fun getLayoutId(): Int = R.layout.fragment_list

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(getString(R.string.regional_news_title), true)

        initViews()

        onResult(regionsViewModel.regions, ::showRegionsList)

        regionsViewModel.onViewReady()
    }

    private fun initViews() {
        binding.recyclerView.adapter = adapter
    }

    private fun showRegionsList(regions: List<Region>) {
        adapter.setList(regions)
    }

    private fun onRegionClick(region: Region, isChecked:Boolean) {
        regionsViewModel.onRegionClick(region, isChecked)
    }

    override fun onDestroyView() {
        // On every view teardown the target fragment gets RESULT_OK with the hosting activity's
        // intent, whether or not any region was toggled.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, activity?.intent)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): RegionsFragment = RegionsFragment()
    }
}
