/*
 * Shows the notification settings screen as a list and forwards the user's toggles to the view
 * model. Koin resolves the dependencies lazily in a chain: the items factory is built from
 * resources and shared preferences, the view model receives that factory, and the adapter receives
 * the view model's onSectionChecked callback. onViewCreated first sets up the toolbar and list,
 * then passes the full item list and single item updates to the adapter through onResult, and only
 * then calls onViewReady.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.util.android.BaseFragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationsFragment : BaseFragment() {

    /**
     * These parameters read resources and the context, so the factory must not be resolved before
     * the fragment is attached; the lazy delegate waits until first use.
     */
    private val notificationsFactory: NotificationsItemsFactory by inject {
        parametersOf(
            resources.getStringArray(R.array.notifications_headers),
            PreferenceManager.getDefaultSharedPreferences(requireContext()),
            requireContext().getString(R.string.settings_notifications_global_key)
        )
    }

    /**
     * The parameters are used only when the view model is first created; a retained view model
     * keeps the factory it was built with.
     */
    private val notificationsViewModel: NotificationsViewModel by viewModel {
        parametersOf(notificationsFactory)
    }

    /**
     * Each checkbox change in the adapter goes straight to the view model's onSectionChecked.
     */
    private val adapter: NotificationsAdapter by inject {
        parametersOf(
            notificationsViewModel::onSectionChecked,
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_notifications
    }

    companion object {
        fun newInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.settings), true)
        initViews()
        onResult(notificationsViewModel.notificationsItemsList) { adapter.setList(it) }
        onResult(notificationsViewModel.notificationItem) {
            adapter.updateItem(it.first, it.second)
        }
        // Called after both subscriptions, so the results it produces reach the adapter.
        notificationsViewModel.onViewReady()
    }

    private fun initViews() {
        // Called only from onViewCreated, where the view already exists.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.adapter = this@NotificationsFragment.adapter

        }
    }
}
