/*
 * Maps each app identifier to the OneTrust settings the SDK is started with. The domain URL and
 * language code fall back to shared defaults, and each test domain id is the live id plus a
 * "-test" suffix.
 */
package dk.tv2.android.core.login.ui.onetrust

import dk.tv2.android.core.common.util.AppIdentifier

data class OneTrustConfig(
    val domainId: String,
    val domainIdTest: String,
    val domainUrl: String = "cdn.cookielaw.org",
    val languageCode: String = "DK",
) {
    companion object {
        /**
         * Called as appIdentifier.getOneTrustConfig(). Only the four listed apps are supported;
         * any other identifier throws a plain Exception, so initOneTrustCMP fails before it
         * registers the listener or starts the SDK.
         */
        fun AppIdentifier.getOneTrustConfig(): OneTrustConfig = when (this) {
            AppIdentifier.NEWS -> OneTrustConfig(
                domainId = "d01bbd0d-3345-409c-b1ae-b33bc9d866e1",
                domainIdTest = "d01bbd0d-3345-409c-b1ae-b33bc9d866e1-test",
            )
            AppIdentifier.SPORT -> OneTrustConfig(
                domainId = "e40632c4-ad03-4d43-90c7-ef72e9f5462c",
                domainIdTest = "e40632c4-ad03-4d43-90c7-ef72e9f5462c-test",
            )
            AppIdentifier.WEATHER -> OneTrustConfig(
                domainId = "12f0265a-13f9-4f9a-a2bc-58f0d01f8de2",
                domainIdTest = "12f0265a-13f9-4f9a-a2bc-58f0d01f8de2-test",
            )
            AppIdentifier.TVTID -> OneTrustConfig(
                domainId = "20f031eb-763f-41ee-8a72-9986099bb7ef",
                domainIdTest = "20f031eb-763f-41ee-8a72-9986099bb7ef-test",
            )
            else -> throw Exception("Unknown app.")
        }
    }
}
