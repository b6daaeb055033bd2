/*
 * Developer screen that lists server choices and edits a log tag stored in the default shared
 * preferences. Koin builds a ServerListFactory from the two server string arrays, those
 * preferences and the log-tag key. The view model is built from that factory, and the adapter is
 * built with this fragment's click handler. Radio clicks go from the adapter to the view model,
 * and the view model's serversList goes back to the adapter. When the view is destroyed, the text
 * field's value is handed to the view model.
 */
package dk.tv2.nyhedscenter.mypage.develop

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.FragmentDeveloperModeBinding
import dk.tv2.nyhedscenter.util.android.BaseFragment
import dk.tv2.nyhedscenter.util.extension.viewLifecycleLazy
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DeveloperModeFragment : BaseFragment() {

    companion object {
        fun newInstance() = DeveloperModeFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_developer_mode

    /**
     * The binding follows the view lifecycle, so it can only be used between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewLifecycleLazy { FragmentDeveloperModeBinding.bind(requireView()) }

    //region DependencyInjection
    private val serverListFactory: ServerListFactory by inject {
        parametersOf(
            resources.getStringArray(R.array.serverChoices),
            resources.getStringArray(R.array.serverChoicesValues),
            PreferenceManager.getDefaultSharedPreferences(requireContext()),
            resources.getString(R.string.internal_logging_tag)
        )
    }

    private val developerModeViewModel: DeveloperModeViewModel by viewModel {
        parametersOf(serverListFactory)
    }

    private val adapter: DeveloperModeAdapter by inject {
        // Passes the click handler in, so a tapped row reaches the view model through
        // onServerRadioButtonClick.
        parametersOf(this::onServerRadioButtonClick)
    }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.developer_mode)
        val backButton = true

        setupToolbar(title, backButton)
        initViews()
        // Subscribes before onViewReady, so the list that call produces is shown.
        onResult(developerModeViewModel.serversList, this::showServersList)
        developerModeViewModel.onViewReady()
    }

    private fun initViews() {
        binding.recyclerView.adapter = adapter
        // The saved log tag fills the field, so leaving the screen untouched saves it again.
        binding.logTagTextInputEditText.setText(PreferenceManager.getDefaultSharedPreferences(requireContext())
            .getString(getString(R.string.internal_logging_tag), ""))
    }

    private fun onServerRadioButtonClick(position: Int, serverItem: ServerItem) {
        developerModeViewModel.onServerRadioButtonClick(position, serverItem)
    }

    private fun showServersList(list: List<ServerItem>) {
        adapter.setList(list)
    }

    override fun onDestroyView() {
        // Reads the field before super.onDestroyView, while the view still exists, and passes its
        // text on even if unchanged.
        developerModeViewModel.onDestroyView(binding.logTagTextInputEditText.text.toString())
        super.onDestroyView()
    }
}
