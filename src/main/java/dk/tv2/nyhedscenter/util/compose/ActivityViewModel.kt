/*
 * Resolves Hilt-injected view models from the main activity's view model store, so composables
 * asking for the same type and key get one shared instance. activityViewModel builds its factory
 * with createHiltViewModelFactory and passes it to viewModel, with the activity as owner.
 */
package dk.tv2.nyhedscenter.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import dk.tv2.nyhedscenter.util.fragment.mainActivity

/**
 * Gets a view model instance injected by Hilt and scoped to the main activity, found through composition local
 */
@Composable
inline fun <reified VM : ViewModel> activityViewModel(key: String? = null): VM {
    val factory = createHiltViewModelFactory(LocalContext.current.mainActivity)
    return viewModel(
        viewModelStoreOwner = LocalContext.current.mainActivity,
        key = key,
        factory = factory
    )
}

@Composable
fun createHiltViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? {
    // Only an owner that exposes a default factory can be wrapped by HiltViewModelFactory. Any
    // other owner gets null, which leaves viewModel to use its own default factory handling.
    return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        HiltViewModelFactory(
            LocalContext.current,
            viewModelStoreOwner.defaultViewModelProviderFactory
        )
    } else null
}
