/*
 * Holds the titled groups of My Page rows. The companion builds the ordered list of sections from
 * the app identifier and three flags. A settings section and an about section are always present.
 * The notification section is added only when both of its flags are true, and the developer
 * section is added only when its flag is true. For example, the news app with developer false,
 * notifications true and runtime permission false gets settings with dark mode, latest news and
 * local news, followed by about.
 */
package dk.tv2.android.core.ui.mypage

import androidx.annotation.StringRes
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.ui.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * A titled group of My Page rows.
 */
data class CoreMyPageSection(
    @StringRes val titleResId: Int,
    val items: ImmutableList<CoreMyPageItem>,
) {
    companion object {
        /**
         * The sections in the order they are shown. The news app adds its latest-news and local-news
         * settings; the notification section needs both its flags, the development section its own.
         */
        fun getMyPageSectionList(
            appIdentifier: AppIdentifier,
            showDevelopmentSection: Boolean,
            showNotificationsSection: Boolean,
            isNotificationRuntimePermissionEnabled: Boolean,
        ): ImmutableList<CoreMyPageSection> = buildList {
            // Only NEWS gets the extra latest-news and local-news rows; every other app has dark
            // mode alone.
            val settings = when (appIdentifier) {
                AppIdentifier.NEWS -> persistentListOf(
                    CoreMyPageItem.DarkMode,
                    CoreMyPageItem.LatestNews,
                    CoreMyPageItem.LocalNews,
                )
                else -> persistentListOf(CoreMyPageItem.DarkMode)
            }
            add(CoreMyPageSection(R.string.my_page_section_settings, settings))
            // Both flags must be true. CoreMyPageViewModel passes the login state and a feature
            // flag, so a signed-out user never sees this section.
            if (showNotificationsSection && isNotificationRuntimePermissionEnabled) {
                add(CoreMyPageSection(R.string.my_page_section_notifications, persistentListOf(CoreMyPageItem.Notification)))
            }
            // About always follows settings and any notification section, and its rows keep this
            // fixed order.
            add(
                CoreMyPageSection(
                    R.string.my_page_section_about,
                    persistentListOf(
                        CoreMyPageItem.Feedback,
                        CoreMyPageItem.OneTrust,
                        CoreMyPageItem.CustomerService,
                        CoreMyPageItem.PrivacyPolicy,
                    )
                )
            )
            // Added last, so the developer section is always at the bottom when it is present.
            if (showDevelopmentSection) {
                add(CoreMyPageSection(R.string.my_page_section_developer, persistentListOf(CoreMyPageItem.Developer)))
            }
        }.toImmutableList()
    }
}
