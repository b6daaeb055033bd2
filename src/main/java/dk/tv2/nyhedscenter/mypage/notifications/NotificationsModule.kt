/*
 * Koin definitions for the notifications screen's item factory, click-driven adapter and view
 * model.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import android.content.SharedPreferences
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notificationsModule = module {
    // A single is built once, so only the first call's parameters take effect.
    single { (mainSection: Array<String>, sharedPrefs: SharedPreferences, regionSection: String) ->
        NotificationsItemsFactory(mainSection, sharedPrefs, regionSection)
    }

    factory { (clickListener: ((NotificationItem, Int) -> Unit)) ->
        NotificationsAdapter(clickListener)
    }

    viewModel {
        NotificationsViewModel(get(), get())
    }
}
