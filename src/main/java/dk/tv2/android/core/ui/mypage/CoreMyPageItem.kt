package dk.tv2.android.core.ui.mypage

import androidx.annotation.StringRes
import dk.tv2.android.core.ui.R

/**
 * A row of My Page, shown with its [titleResId]. Rows with a [urlResId] also open that link in the
 * browser.
 */
enum class CoreMyPageItem(
    @StringRes val titleResId: Int,
    @StringRes val urlResId: Int? = null,
) {
    Location(R.string.my_page_location_title),
    DarkMode(R.string.my_page_dark_mode_title),
    CustomerService(R.string.my_page_customer_service_title, R.string.my_page_customer_service_url),
    Developer(R.string.my_page_developer_title),
    LatestNews(R.string.my_page_latest_news_title),
    WaterTemperature(R.string.my_page_water_temperature_title),
    Notification(R.string.my_page_notification_title),
    LocalNews(R.string.my_page_local_news_title),
    Photo(R.string.my_page_photo_title),
    Feedback(R.string.my_page_feedback_title),
    PrivacyPolicy(R.string.my_page_privacy_policy_title, R.string.my_page_privacy_policy_url),
    OneTrust(R.string.my_page_one_trust_title),
}
