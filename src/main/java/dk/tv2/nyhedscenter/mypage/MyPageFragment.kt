/*
 * Shows the user's "my page" settings list, sends taps on its items to sub-screens or login and
 * logout actions, and turns a device shake into a push-token copy. Page items flow from
 * MyPageViewModel.pageItems through showPageItems into the adapter, whose click callback is
 * showPreferenceView. The lifecycle drives the shared state: onViewCreated creates the shake
 * detector and binds the list, onResume tells the view model the view is ready and starts sensing,
 * onStop stops sensing, and onDestroyView notifies the view model. RegionsFragment reports back
 * through onActivityResult using REQUEST_CODE_REGIONS.
 */
package dk.tv2.nyhedscenter.mypage

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bugsnag.android.Bugsnag
import com.squareup.seismic.ShakeDetector
import com.urbanairship.UAirship
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.MyPageFragmentBinding
import dk.tv2.nyhedscenter.mypage.develop.DeveloperModeFragment
import dk.tv2.nyhedscenter.mypage.exceptions.ShakeDetectorException
import dk.tv2.nyhedscenter.mypage.notifications.NotificationsFragment
import dk.tv2.nyhedscenter.mypage.regions.RegionsFragment
import dk.tv2.nyhedscenter.sections.SectionSettingsActivity
import dk.tv2.nyhedscenter.util.android.BaseFragment
import dk.tv2.nyhedscenter.util.extension.addFragmentToStack
import dk.tv2.nyhedscenter.util.extension.viewLifecycleLazy
import dk.tv2.nyhedscenter.util.login.LoginUseCase
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MyPageFragment : BaseFragment(), ShakeDetector.Listener {

    override fun getLayoutId() = R.layout.my_page_fragment

    /**
     * Bound to the view inflated from getLayoutId, so it is usable only between view creation and
     * view destruction, because requireView throws otherwise.
     */
    private val binding by viewLifecycleLazy { MyPageFragmentBinding.bind(requireView()) }

    private val pageItemsFactory: MyPageItemsFactory by inject {
        parametersOf(resources)
    }

    private val loginUseCase: LoginUseCase by inject {
        parametersOf(requireActivity())
    }

    /**
     * Reading loginUseCase and pageItemsFactory here resolves those lazy injections when the view
     * model is first created, so the fragment must already be attached for requireActivity to
     * succeed.
     */
    private val myPageViewModel: MyPageViewModel by viewModel {
        parametersOf(
            loginUseCase,
            pageItemsFactory,
            preferences,
            resources.getString(R.string.internal_logging_tag)
        )
    }

    /**
     * The adapter gets showPreferenceView as its item-click callback, so every tap is routed
     * through the tag switch below.
     */
    private val adapter: MyPageAdapter by inject { parametersOf(::showPreferenceView) }
    /**
     * Assigned in onViewCreated, which runs before onResume, so startShakeDetector always finds it
     * initialised.
     */
    lateinit var shakeDetector: ShakeDetector


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.my_page_title), false)
        initRecyclerView()
        initShakeDetector()

        // showPageItems is the handler for the view model's pageItems, replacing the adapter's
        // whole list each time.
        onResult(myPageViewModel.pageItems, ::showPageItems)
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including a return from a sub-screen pushed onto the stack, so
        // the view model can refresh the items.
        myPageViewModel.onViewReady()
        startShakeDetector()
    }

    override fun onStop() {
        stopShakeDetector()
        super.onStop()
    }

    private fun showPageItems(pageItems: List<MyPageItem>) {
        adapter.setList(pageItems)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for the regions request reaches the view model; a cancelled result or
        // any other request code is ignored.
        if (requestCode == REQUEST_CODE_REGIONS && resultCode == Activity.RESULT_OK) {
            myPageViewModel.onActivityResult()
        }
    }

    private fun showPreferenceView(pageItem: MyPageItem) {
        // Items are matched by their tag string. A tag not listed here makes a tap do nothing, and
        // a tap on "page_item_regions", for example, pushes RegionsFragment.
        when (pageItem.tag) {
            "page_item_notifications" -> {
                (activity as AppCompatActivity).addFragmentToStack(
                    NotificationsFragment.newInstance(),
                    R.id.fragment_container,
                    "tag.notifications_fragment"
                )
            }
            "page_item_sections" -> {
                startActivity(SectionSettingsActivity.newIntent(requireContext()))
            }
            "page_item_developer_mode" -> {
                (activity as AppCompatActivity).addFragmentToStack(
                    DeveloperModeFragment.newInstance(),
                    R.id.fragment_container,
                    "tag.developer_mode_fragment"
                )
            }

            "page_item_log_out" -> {
                showLogoutAlertDialog()
            }

            "page_item_log_in" -> {
                myPageViewModel.onLogInButtonClick()
            }
            "page_item_regions" -> {
                val fragment = RegionsFragment.newInstance().apply {
                    // Making this fragment the target lets RegionsFragment deliver its result to
                    // onActivityResult under REQUEST_CODE_REGIONS.
                    setTargetFragment(this@MyPageFragment, REQUEST_CODE_REGIONS)
                }
                (activity as AppCompatActivity).addFragmentToStack(
                    fragment,
                    R.id.fragment_container,
                    "tag.regions_fragment"
                )
            }
        }
    }

    private fun showLogoutAlertDialog() {
        // If the fragment has no activity, no dialog is shown and logout cannot be requested.
        activity?.let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(R.string.settings_logout_confirm_message)
            builder.setPositiveButton(R.string.settings_logout) { dialog, _ ->
                dialog.dismiss()
                // Logout is requested only from the confirm button; the cancel button has no
                // listener and only closes the dialog.
                myPageViewModel.onLogOutRequested()
            }
            builder.setNegativeButton(R.string.settings_logout_cancel, null)
            builder.create().show()
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun initShakeDetector() {
        shakeDetector = ShakeDetector(this)
    }

    private fun startShakeDetector() {
        val sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shakeDetector.start(sensorManager)
    }

    private fun stopShakeDetector() {
        shakeDetector.stop()
    }

    // Copies the push channel id to the clipboard and requests developer mode with it
    override fun hearShake() {
        // Any exception while reading the token, using the clipboard or showing the toast is
        // reported to Bugsnag as a ShakeDetectorException instead of crashing.
        try {
            if (preferences.getString(getString(R.string.settings_app_version_key), "") != null) {
                val shared = UAirship.shared()
                val pushManager = shared.pushManager
                val pushToken = pushManager.pushToken
                val clipBoard: ClipboardManager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData: ClipData = ClipData.newPlainText(KEY_CLIPBOARD_CHANNEL_ID, pushToken)
                // The token is copied, and the toast is shown, even when it is null.
                clipBoard.setPrimaryClip(clipData)
                val text = getString(R.string.push_id_toast_text)
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
                // Developer mode is requested only when a push token exists.
                pushToken?.let {
                    myPageViewModel.onDeveloperModeRequested(it)
                }
            }
        } catch (e: Exception) {
            Bugsnag.notify(
                ShakeDetectorException(
                    "Shake detector failed!",
                    e
                )
            )
        }
    }

    override fun onDestroyView() {
        // The view model is told before the superclass tears the view down.
        myPageViewModel.onViewDestroyed()
        super.onDestroyView()
    }

    companion object {
        private const val KEY_CLIPBOARD_CHANNEL_ID = "channelId"
        /**
         * Shared by setTargetFragment and the check in onActivityResult; changing one without the
         * other breaks the regions result.
         */
        private const val REQUEST_CODE_REGIONS: Int = 1

        fun newInstance(): MyPageFragment {
            return MyPageFragment()
        }
    }
}
