/*
 * Registers a Koin module that builds ArticleViewModel per request from a container-provided
 * ArticleRepository and UserProfileUseCase, plus a HandleUrlUseCase wrapped around the DeeplinkApi
 * qualified as "deepLinkRetrofit".
 */
package dk.tv2.nyhedscenter.article

import dk.tv2.android.core.domain.data.network.api.DeeplinkApi
import dk.tv2.android.core.domain.usecase.article.HandleUrlUseCase
import dk.tv2.android.core.domain.usecase.article.appservice.ArticleRepository
import dk.tv2.nyhedscenter.util.login.UserProfileUseCase
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val articleModule = module {
    viewModel {
        val repository: ArticleRepository = get()
        // Resolution fails when the view model is created if no DeeplinkApi is registered under
        // exactly this name.
        val api: DeeplinkApi = get(named("deepLinkRetrofit"))
        val huuc = HandleUrlUseCase(api)
        val upuc: UserProfileUseCase = get()
        ArticleViewModel(
            repository,
            huuc,
            upuc
        )
    }
}
