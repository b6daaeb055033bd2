/*
 * When the effect is disposed, it calls setIsVisible with false on the held state, marking the web
 * view as not visible.
 */
package dk.tv2.android.core.designsystem.custom.web

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal class TV2WebViewOnDisposeEffect(
	private val isVisibleDelegate: MutableState<Boolean>,
) : DisposableEffectResult {
	override fun dispose() {
		setIsVisible(_isVisible = isVisibleDelegate, value = false)
	}
}
