package dk.tv2.android.core.ui.mypage

import android.content.Context
import dk.tv2.android.core.common.util.AppIdentifier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * What My Page shows, and the [event] the screen has still to handle.
 */
data class CoreMyPageState(
    val appIdentifier: AppIdentifier = AppIdentifier.NEWS,
    val appVersion: String = "",
    val isLoggedIn: Boolean = false,
    val sections: ImmutableList<CoreMyPageSection> = persistentListOf(),
    val email: String = "",
    val isNotificationPermissionDialogShown: Boolean = false,
    val traceId: String? = null,
    val event: Event? = null,
) {
    sealed interface Event

    /**
     * The log-in/log-out text or icon; the context is the screen's, for the sign-in page.
     */
    data class ClickLogInView(val context: Context) : Event

    data class ClickRowItem(val item: CoreMyPageItem) : Event

    data object ConfirmNotificationPermissionDialog : Event

    data object DismissNotificationPermissionDialog : Event
}
