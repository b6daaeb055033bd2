/*
 * Koin module wiring the developer-mode screen: a shared server list factory, a new adapter per
 * click callback, and the view model.
 */
package dk.tv2.nyhedscenter.mypage.develop

import android.content.SharedPreferences
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val developerModeModule: Module = module {
    // As a single, the parameters given at first resolution fix the factory's arrays, preferences
    // and log key.
    single {
        (
            serverChoices: Array<String>,
            serverChoicesValues: Array<String>,
            preferences: SharedPreferences,
            internalLogKey: String
        ) -> ServerListFactory(
            serverChoices,
            serverChoicesValues,
            preferences,
            internalLogKey
        )
    }

    factory { (onClick: (Int, ServerItem) -> Unit) -> DeveloperModeAdapter(onClick) }

    viewModel { DeveloperModeViewModel(get()) }
}
