/*
 * Acts as a reusable (Int) -> Unit that passes each reported height, along with the height and
 * is-height-set states, to onSetHeight.
 */
package dk.tv2.android.core.designsystem.custom.web

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class TV2WebViewOnSetHeightReference(
	private val heightDelegate: MutableIntState,
	private val isHeightSetDelegate: MutableState<Boolean>,
) : (Int) -> Unit {
	override fun invoke(value: Int) {
		onSetHeight(
			_height = heightDelegate,
			_isHeightSet = isHeightSetDelegate,
			value = value,
		)
	}
}
