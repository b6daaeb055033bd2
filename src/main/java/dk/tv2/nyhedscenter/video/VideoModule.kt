package dk.tv2.nyhedscenter.video

import org.koin.android.viewmodel.dsl.viewModel
import org.koin.dsl.module

val videoModule = module {
    // Koin builds the view model with no constructor arguments.
    viewModel { NewsVideoViewModel() }
}
