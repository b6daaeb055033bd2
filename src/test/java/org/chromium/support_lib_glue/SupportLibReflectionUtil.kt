package org.chromium.support_lib_glue

import java.lang.reflect.InvocationHandler

/**
 * The AndroidX webkit glue a device's WebView package holds, for the test host (found through ShadowDeviceWebView's
 * class loader): the features the WebView adds, of which the app uses algorithmic darkening, and the webkit library's
 * WebSettings calls, passed on to the framework's WebSettings methods of the same name (there since API 33).
 */
object SupportLibReflectionUtil {
    @JvmStatic
    fun createWebViewProviderFactory() = InvocationHandler { _, method, _ ->
        when (method.name) {
            "getSupportedFeatures" -> arrayOf("ALGORITHMIC_DARKENING")
            "getWebkitToCompatConverter" -> InvocationHandler { _, convert, settings ->
                if (convert.name == "convertSettings") settingsOf(settings[0]) else unsupported(convert.name)
            }
            else -> unsupported(method.name)
        }
    }

    private fun settingsOf(settings: Any) = InvocationHandler { _, method, args ->
        settings.javaClass.getMethod(method.name, *method.parameterTypes).invoke(settings, *args.orEmpty())
    }

    private fun unsupported(name: String): Nothing = throw UnsupportedOperationException(name)
}
