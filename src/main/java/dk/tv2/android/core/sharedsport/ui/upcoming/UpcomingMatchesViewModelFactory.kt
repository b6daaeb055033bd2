/*
 * Builds an UpcomingMatchesViewModel for the given banner urn.
 */
package dk.tv2.android.core.sharedsport.ui.upcoming

import dagger.assisted.AssistedFactory

@AssistedFactory
interface UpcomingMatchesViewModelFactory {
    fun create(urn: String): UpcomingMatchesViewModel
}
