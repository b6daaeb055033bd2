/*
 * Registers the core library's Koin definitions: database DAOs, network APIs, repositories, use
 * cases, regional and section controllers, and UI adapters. Definitions declared with single are
 * created once per Koin container on first request and then shared, while factory definitions
 * build a new instance on every injection. Named qualifiers tie each repository or use case to its
 * specific API instance.
 */
package dk.tv2.nyhedscenter

import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.data.database.article.ArticleDBController
import dk.tv2.android.core.domain.data.network.api.FeatureFlagApi
import dk.tv2.android.core.domain.data.network.api.PushTagApi
import dk.tv2.android.core.domain.data.network.api.appservice.AdApi
import dk.tv2.android.core.domain.data.network.api.appservice.ArticleApi
import dk.tv2.android.core.domain.interfaces.IPromoController
import dk.tv2.android.core.domain.interfaces.IRegionsController
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.android.core.domain.usecase.ad.AdsUseCase
import dk.tv2.android.core.domain.usecase.ad.TakeOverAdUseCase
import dk.tv2.android.core.domain.usecase.article.appservice.ArticleRepository
import dk.tv2.android.core.domain.usecase.developermode.DeveloperModeUsecase
import dk.tv2.android.core.domain.usecase.featureflag.FeatureFlagUseCase
import dk.tv2.android.core.domain.usecase.push.PushTagRepository
import dk.tv2.android.core.domain.usecase.teaser.TeaserRepository
import dk.tv2.android.core.ui.article.NativeTopProvider
import dk.tv2.android.core.ui.section.SectionListAdapter
import dk.tv2.android.core.ui.section.SectionSettingsAdapter
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.core.qualifier.named

val coreLibraryModule: Module = module {
    single { NativeTopProvider() }
    single { CoreDB.getInstance(get()).articles() }
    single { CoreDB.getInstance(get()).featureFlags() }
    single { ArticleDBController(get()) }
    // A new instance is built per injection, yet the singleton AdsUseCase below keeps the single
    // instance it received when first created.
    factory { TakeOverAdUseCase(get()) }
    single { AdsUseCase(takeOverAdUseCase = get()) }
    // These APIs are registered with qualifiers, so they resolve only through a matching
    // named(...) lookup, not through a bare get().
    single<AdApi>(named("adApiService")) { AdApi() }
    single<ArticleApi>(named("appserviceArticleApiService")) { ArticleApi() }
    single<FeatureFlagApi>(named("featureFlagsApiService")) { FeatureFlagApi() }
    factory { ArticleRepository(get(named("appserviceArticleApiService")), get()) }
    // Resolves only if a definition with this qualifier is loaded into the same Koin container;
    // otherwise Koin throws when this factory runs.
    factory { DeveloperModeUsecase(get(named("developermodeApiService"))) }
    factory { TeaserRepository(get(named("newTeasersApiService"))) }
    factory { FeatureFlagUseCase(get(named("featureFlagsApiService")), get()) }
    single<IRegionsController> { CoreDomain.getRegionsController(get()) }
    single<IPromoController> { CoreDomain.getPromoController(get()) }
    single<ISectionController> { CoreDomain.getSectionController(get()) }
    single { PushTagRepository(PushTagApi(), CoreDB.getInstance(get()).pushTags()) }
    single { SectionSettingsAdapter(get()) }
    // Callers must supply the adapter's second constructor argument through parametersOf;
    // component1() takes the first supplied parameter.
    factory { parameters -> SectionListAdapter(get(), parameters.component1()) }
}
