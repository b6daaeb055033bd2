package dk.tv2.android.core.ui.mypage

import androidx.annotation.StringRes

/**
 * A row of My Page. Rows with a [urlResId] also open that link in the browser.
 */
enum class CoreMyPageItem(
    @StringRes val urlResId: Int? = null,
) {
    Location,
    DarkMode,
    CustomerService,
    Developer,
    LatestNews,
    WaterTemperature,
    Notification,
    LocalNews,
    Photo,
    Feedback,
    PrivacyPolicy,
    OneTrust,
}
