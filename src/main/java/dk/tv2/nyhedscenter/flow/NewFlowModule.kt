/*
 * Builds the Koin dependency module for the news flow screen, tying a shared URL-handling use
 * case, ad request builders, the NewFlowViewModel and a teaser list adapter into one container.
 * Runtime values reach each definition as Koin parameters, which are destructured by position, so
 * callers must pass them in the order each lambda declares. Everything else is resolved from the
 * container with get(). The adapter factory unpacks click listeners from a ListenerHolder and
 * hands them to a private helper that builds the adapter.
 */
package dk.tv2.nyhedscenter.flow

import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.interfaces.IPromoController
import dk.tv2.android.core.domain.usecase.ad.TakeOverAdUseCase
import dk.tv2.android.core.domain.usecase.article.HandleUrlUseCase
import dk.tv2.android.core.domain.utils.ad.AdLoaderFactory
import dk.tv2.android.core.domain.utils.ad.AdRequestUtils
import dk.tv2.android.core.ui.ad.TeaserTakeOverAdView
import dk.tv2.android.core.ui.livedeck.LivedeckClickListener
import dk.tv2.android.core.ui.promo.PromoClickListener
import dk.tv2.android.core.ui.servicemmessage.ServiceMessageClickListener
import dk.tv2.android.core.ui.teaserlist.NewTeaserClickListener
import dk.tv2.android.core.ui.teaserlist.TeaserSectionAdapter
import dk.tv2.nyhedscenter.util.listener.ListenerHolder
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier strings; a get() or inject() must use the same name to reach these definitions.
 */
const val ARTICLE_AD_REQUEST = "articleAdRequest"
const val SECTION_AD_REQUEST = "sectionAdRequest"
/**
 * HandleUrlUseCase resolves its api under this name, so resolution fails unless a definition is
 * registered with it.
 */
const val DEEPLINK_RETROFIT = "deepLinkRetrofit"

val newFlowModule = module {
    // single gives one HandleUrlUseCase per container, shared by every get().
    single {
        HandleUrlUseCase(
            api = get(named(DEEPLINK_RETROFIT))
        )
    }

    // factory builds a new builder on each resolution, from the one String parameter passed as the
    // section title.
    factory(named(SECTION_AD_REQUEST)) { (sectionId: String) ->
        AdRequestUtils.createSectionAdRequestBuilder(
            sectionTitle = sectionId
        )
    }

    // Takes the Article as its only parameter and returns a fresh builder each time.
    factory(named(ARTICLE_AD_REQUEST)) { (article: Article) ->
        AdRequestUtils.createArticleAdRequestBuilder(
            article = article
        )
    }

    // Parameters are positional: the first goes in as sectionType and the second as sectionId; all
    // other dependencies come from the container.
    viewModel { (parentId: String, sectionId: String) ->
        NewFlowViewModel(
            sectionType = parentId,
            sectionId = sectionId,
            promoController = get(),
            handleUrlUseCase = get(),
            sectionController = get(),
            regionController = get(),
            userProfileUseCase = get(),
            teaserRepository = get(),
            marketplaceUtil = get(),
            prefUtils = get()
        )
    }

    // Expects exactly these five parameters in this order; a wrong count or type fails when the
    // adapter is resolved.
    factory { (listenerHolder: ListenerHolder, sectionAdRequestBuilder: PublisherAdRequest.Builder, takeOverAdView: TeaserTakeOverAdView, handleUrlClick: (String) -> Unit, onVersusItemClicked: (String) -> Unit) ->
        createTeaserSectionAdapter(
            teaserClickListener = listenerHolder.teaserClickListener,
            promoClickListener = listenerHolder.promoClickListener,
            livedeckClickListener = listenerHolder.liveDeckClickListener,
            serviceMessageClickListener = listenerHolder.serviceMessageClickListener,
            adLoaderFactory = get(),
            sectionAdRequestBuilder = sectionAdRequestBuilder,
            versusInfoClick = onVersusItemClicked,
            deepLinkClick = handleUrlClick,
            promoController = get(),
            takeOverAd = takeOverAdView,
        )
    }
}

/**
 * Passes tvListingClickListener as null, so adapters built here get no TV listing handler.
 */
private fun createTeaserSectionAdapter(
    teaserClickListener: NewTeaserClickListener,
    promoClickListener: PromoClickListener,
    livedeckClickListener: LivedeckClickListener,
    serviceMessageClickListener: ServiceMessageClickListener,
    adLoaderFactory: AdLoaderFactory,
    sectionAdRequestBuilder: PublisherAdRequest.Builder,
    versusInfoClick: (String) -> Unit,
    deepLinkClick: (String) -> Unit,
    promoController: IPromoController,
    takeOverAd: TeaserTakeOverAdView,
) = TeaserSectionAdapter(
    teaserClickListener = teaserClickListener,
    promoClickListener = promoClickListener,
    livedeckClickListener = livedeckClickListener,
    serviceMessageClickListener = serviceMessageClickListener,
    tvListingClickListener = null,
    promoController = promoController,
    takeOverView = takeOverAd,
    versusInfoClick = versusInfoClick,
    deepLinkClick = deepLinkClick,
    sectionAdRequestBuilder = sectionAdRequestBuilder
)

private fun createTakeOverAdsUseCase(adLoaderFactory: AdLoaderFactory) =
    TakeOverAdUseCase(
        adLoaderFactory = adLoaderFactory
    )
