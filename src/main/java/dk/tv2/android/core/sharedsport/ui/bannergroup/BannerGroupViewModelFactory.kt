/*
 * Dagger assisted factory that lets callers create BannerGroupViewModel with a runtime urn.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup

import dagger.assisted.AssistedFactory

@AssistedFactory
interface BannerGroupViewModelFactory {
    fun create(urn: String): BannerGroupViewModel
}
