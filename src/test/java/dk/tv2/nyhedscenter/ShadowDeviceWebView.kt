package dk.tv2.nyhedscenter

import android.webkit.WebView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

/**
 * Robolectric's WebView with what a device's WebView package also holds: the AndroidX webkit glue
 * (org.chromium.support_lib_glue, here in src/test), found through the WebView class loader. Registered for every run
 * in robolectric.properties.
 */
@Implements(WebView::class)
class ShadowDeviceWebView : ShadowWebView() {
    companion object {
        @JvmStatic
        @Implementation
        fun getWebViewClassLoader(): ClassLoader = ShadowDeviceWebView::class.java.classLoader!!
    }
}
