package dk.tv2.nyhedscenter.tvguide

import dk.tv2.nyhedscenter.tvguide.entity.EpgEvent
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

const val EPG_APISERVICE = "teaserApiService"

val tvGuideModule = module {
    single { EpgRepository(get(named(EPG_APISERVICE))) }
    viewModel { TvGuideViewModel(get()) }
    // The click and scroll callbacks are passed in as parameters; each resolve builds a new adapter.
    factory { (onItemClicked: (EpgEvent) -> Unit, scrollToCurrent: (Int) -> Unit) -> EpgAdapter(onItemClicked, scrollToCurrent) }
}
