/*
 * Hosts a Compose screen for configuring one home screen teaser widget, whose id comes from the
 * fragment arguments. Once the view exists, the view model loads that widget's configuration.
 * Going back routes to the main view model. Finishing refreshes the widgets, returns the id as an
 * OK result and closes the hosting activity. Build instances through newInstance so the id
 * argument is present.
 */
package dk.tv2.nyhedscenter.widget

import androidx.fragment.app.Fragment
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint
import dk.tv2.android.core.analytics.Analytics
import dk.tv2.android.core.analytics.generator.Analytic
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationScreen
import dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationViewModel
import dk.tv2.nyhedscenter.main.MainViewModel
import dk.tv2.nyhedscenter.util.fragment.mainActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class NewsTeaserHomeScreenWidgetConfigurationFragment : Hilt_NewsTeaserHomeScreenWidgetConfigurationFragment() {
    @Inject
    lateinit var appEnvironment: Lazy<AppEnvironment>

    private val viewModel: TeaserHomeScreenWidgetConfigurationViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Read from the arguments on every access; requireArguments throws when no arguments were set,
     * and a bundle without the key gives 0.
     */
    private val appWidgetId: Int get() = requireArguments().getInt(KEY_APP_WIDGET_ID)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed whenever
            // the view is destroyed even if the fragment lives on.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TeaserHomeScreenWidgetConfigurationScreen(
                    viewModel = viewModel,
                    appId = appEnvironment.get().appIdentifier,
                    onNavigateBack = ::onNavigateBack,
                    onDone = ::onDone
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on each view creation, so the configuration is reloaded when the fragment returns
        // from the back stack.
        viewModel.onRefresh(appWidgetId)
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, and skipped when no shared Analytics instance exists.
        Analytics.shared?.post(Analytic.widgetOpenEvent)
    }

    private fun onNavigateBack() {
        mainViewModel.onHomeClicked()
    }

    // Refreshes all widgets, then hands the configured widget id back to the host and closes.
    private fun onDone() {
        // The result is set and the activity finished only after the refresh completes; if the
        // lifecycle is destroyed first, the coroutine is cancelled and no result is sent.
        lifecycleScope.launch {
            teaserHomeScreenWidget.refreshAll(requireContext().applicationContext)
            // A widget host only keeps the new widget when the configuration returns RESULT_OK
            // carrying EXTRA_APPWIDGET_ID.
            Intent().apply { putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId) }.let {
                mainActivity.setResult(Activity.RESULT_OK, it)
            }
            mainActivity.finish()
        }
    }

    companion object {
        const val KEY_APP_WIDGET_ID: String = "key.app.widget.id"

        fun newInstance(appWidgetId: Int): NewsTeaserHomeScreenWidgetConfigurationFragment {
            return NewsTeaserHomeScreenWidgetConfigurationFragment().apply {
                arguments = bundleOf(
                    KEY_APP_WIDGET_ID to appWidgetId
                )
            }
        }
    }
}
