package dk.tv2.android.core.ad.ui

import kotlinx.coroutines.flow.StateFlow

/**
 * Defines the contract for exposing the UI state of an ad.
 */
interface AdStrategy {
    /**
     * AdViewModel combines each strategy's state and exposes only the one matching the loaded ad
     * type.
     */
    val uiState: StateFlow<AdUiState>
}
