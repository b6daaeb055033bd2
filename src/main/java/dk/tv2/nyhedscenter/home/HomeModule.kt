/*
 * Declares the Koin bindings for the home screen, and each one takes its runtime argument from the
 * caller as a parameter.
 */
package dk.tv2.nyhedscenter.home

import androidx.fragment.app.FragmentManager
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val homeModule = module {
    viewModel { (selectedTabId: Int) ->
        HomeViewModel(
            selectedTabId = selectedTabId,
            sectionsController = get(),
            prefsUtils = get()
        )
    }

    // A Koin factory builds a new adapter on every request.
    factory { (fragmentManager: FragmentManager) ->
        HomePagerAdapter(
            fragmentManager = fragmentManager
        )
    }
}
