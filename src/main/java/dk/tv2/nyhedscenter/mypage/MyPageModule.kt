/*
 * Registers the settings page's items factory, adapter and view model with Koin, taking runtime
 * values as definition parameters.
 */
package dk.tv2.nyhedscenter.mypage

import android.content.SharedPreferences
import android.content.res.Resources
import dk.tv2.nyhedscenter.util.login.LoginUseCase
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val myPageModule = module {

    // As a single, the resources passed on the first request build the one shared instance, and
    // IRegionsController comes from the container.
    single { (resources: Resources) ->
        MyPageItemsFactory(resources, get())
    }

    factory { (clickListener: ((item: MyPageItem) -> Unit)) ->
        MyPageAdapter(clickListener)
    }

    // The string parameter becomes internalLogKey.
    viewModel { (loginUseCase: LoginUseCase,
                    factory: MyPageItemsFactory,
                    prefs: SharedPreferences,
                    firebaseToken: String) ->
        MyPageViewModel(
            loginUseCase = loginUseCase,
            tv2Login = get(),
            developerModeUseCase = get(),
            pageItemsFactory = factory,
            preferences = prefs,
            internalLogKey = firebaseToken
        )
    }
}
