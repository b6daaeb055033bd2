/*
 * OkHttp interceptor that adds platform, app id and dynamic-color query parameters to each
 * outgoing request URL. All three values are derived from the injected AppEnvironment. The rebuilt
 * request is then passed on down the chain.
 */
package dk.tv2.android.core.common.network

import dk.tv2.android.core.common.util.AppIdentifier
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

data class QueryIdentifierInterceptor(val appEnvironment: AppEnvironment) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // addQueryParameter appends rather than replaces. A URL that already carries one of these keys
    // therefore ends up with that key twice.
    val newUrl: HttpUrl = request.url.newBuilder()
      .addQueryParameter(PLATFORM_KEY, getPlatformValue())
      .addQueryParameter(APP_KEY, appEnvironment.appIdentifier.id)
      .addQueryParameter(IS_DYNAMIC_COLOR_ENABLED_KEY, isDynamicColorEnabledValue())
      .build()
    return chain.proceed(request.newBuilder().url(newUrl).build())
  }

  /**
   * Tablets report "androidtablet" and all other devices report "android".
   */
  private fun getPlatformValue(): String {
    if (appEnvironment.isTablet) {
      return PLATFORM_TABLET_VALUE
    }
    return PLATFORM_VALUE
  }

  /**
   * Returns the string "true" only for NEWS, SPORT and WEATHER; any other identifier gets "false".
   */
  private fun isDynamicColorEnabledValue(): String {
    when (appEnvironment.appIdentifier) {
      AppIdentifier.NEWS, AppIdentifier.SPORT, AppIdentifier.WEATHER -> return "true"
      else -> return "false"
    }
  }

  companion object {
    private const val PLATFORM_KEY = "platform"
    private const val PLATFORM_VALUE = "android"
    private const val PLATFORM_TABLET_VALUE = "androidtablet"
    private const val APP_KEY = "app"
    private const val IS_DYNAMIC_COLOR_ENABLED_KEY = "isDynamicColorEnabled"
  }
}
