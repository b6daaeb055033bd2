/*
 * Applies a new UI mode to the activity together with the current logged-in value.
 */
package dk.tv2.nyhedscenter.main

import dk.tv2.android.core.designsystem.custom.resources.uimode.UiMode

class UiModeCollector(
    private val activity: MainActivity
) {

    fun onUiModeChanged(mode: UiMode) {
        activity.setUiMode(mode, activity.viewModel.isLoggedIn.value)
    }
}
