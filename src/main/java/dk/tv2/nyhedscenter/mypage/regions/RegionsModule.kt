/*
 * Wires the regions screen: one shared repository over the region controller, a fresh adapter per
 * injection, and a view model.
 */
package dk.tv2.nyhedscenter.mypage.regions

import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.android.core.domain.interfaces.IRegionsController
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val regionsModule = module {
    single { RegionsRepository(get<IRegionsController>()) }
    factory { (onClick: (Region, Boolean) -> Unit) -> RegionsAdapter(onClick) }
    viewModel { RegionsViewModel(get()) }
}
