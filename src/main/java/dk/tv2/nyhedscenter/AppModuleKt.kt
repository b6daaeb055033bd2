/*
 * Builds the Koin dependency graph for the news app. The constants name the qualifiers, and
 * appModule binds schedulers, login use cases, Retrofit clients and the API services made from
 * them. Most entries are singles, created on first request and then shared. LoginUseCase is a
 * factory, and Statistics is built as Koin starts. All four Retrofit instances share one base URL
 * and the IO scheduler and differ only by qualifier, so each API service must ask for its own
 * qualifier.
 */
@file:JvmName("AppModuleKt")

package dk.tv2.nyhedscenter

import android.app.Activity
import android.app.Application
import android.content.Context
import dk.tv2.Statistics
import dk.tv2.android.core.domain.data.network.RetrofitFactory
import dk.tv2.android.core.domain.data.network.api.DeeplinkApi
import dk.tv2.android.core.domain.data.network.api.appservice.DeveloperModeApi
import dk.tv2.android.core.domain.data.network.api.appservice.NewTeasersApi
import dk.tv2.android.core.domain.utils.AdsConfig
import dk.tv2.android.core.domain.utils.ad.AdLoaderFactory
import dk.tv2.android.core.ui.message.MessageManager
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.Platform
import dk.tv2.android.login.Tv2Login
import dk.tv2.android.login.Tv2LoginLibrary
import dk.tv2.nyhedscenter.util.MarketplaceUtil
import dk.tv2.nyhedscenter.util.NewsLibraryWrapper
import dk.tv2.nyhedscenter.util.ad.NewsAdsConfig
import dk.tv2.nyhedscenter.util.PrefsUtils
import dk.tv2.nyhedscenter.util.login.LoginListenerUseCase
import dk.tv2.nyhedscenter.util.login.LoginUseCase
import dk.tv2.nyhedscenter.util.login.UserProfileUseCase
import dk.tv2.nyhedscenter.util.push.AirshipController
import dk.tv2.sport.tvguide.network.EpgApi
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

const val AUTH0_SCHEME = "dk.tv2.nyhedscenter"
const val AUTH0_AUDIENCE = "https://audience.example"

const val ARTICLE_APISERVICE = "articleApiService"
const val APPSERVICE_ARTICLE_APISERVICE = "appserviceArticleApiService"

/**
 * These are the qualifier names for the two Scheduler singles; this module has no Scheduler
 * binding without a qualifier, so a lookup must name one of them.
 */
const val IO = "io"
const val UI = "ui"

const val TEASER_RETROFIT = "teasersRetrofit"
const val NEW_TEASER_RETROFIT = "newTeasersRetrofit"
const val DEVELOPER_RETROFIT = "developerRetrofit"
const val DEEPLINK_APISERVICE = "deepLinkRetrofit"
const val DEVELOPERMODE_APISERVICE = "developermodeApiService"
const val NEW_TEASER_APISERVICE = "newTeasersApiService"

const val AD_APISERVICE = "adApiService"

const val FEATURE_FLAGS_APISERVICE = "featureFlagsApiService"

val appModule = module {

    // The cast makes Koin register the binding under Scheduler rather than the concrete class, so
    // get<Scheduler>(named(IO)) resolves.
    single(named(IO)) {
        Schedulers.io() as Scheduler
    }

    single(named(UI)) {
        AndroidSchedulers.mainThread() as Scheduler
    }

    single {
        MessageManager()
    }

    // This is bound as the Tv2Login interface; the three login use cases below fetch it by that
    // type and so share this one instance.
    single {
        (Tv2LoginLibrary(get(), get())) as Tv2Login
    }

    // Being a factory, it is built anew for each Activity passed, so no instance outlives its
    // Activity.
    factory { (activity: Activity) ->
        LoginUseCase(activity, get<Tv2Login>())
    }

    single {
        UserProfileUseCase(get<Tv2Login>())
    }

    single {
        LoginListenerUseCase(get<Tv2Login>())
    }

    single { MarketplaceUtil(get()) }

    // Each qualified single builds its own Retrofit, even though the base URL and scheduler are
    // the same as the others.
    single(named(TEASER_RETROFIT)) {
        RetrofitFactory.create("https://appservice.example/", get<Scheduler>(qualifier = named(IO))) as Retrofit
    }

    single(named(NEW_TEASER_RETROFIT)) {
        RetrofitFactory.create(baseUrl = "https://appservice.example/", scheduler = get(named(IO))) as Retrofit
    }

    single(named(DEVELOPER_RETROFIT)) {
        RetrofitFactory.create("https://appservice.example/", get<Scheduler>(qualifier = named(IO))) as Retrofit
    }

// Analytics helper, made as Koin starts: it also sets up the time-zone data the screens' dates need
    single(createdAtStart = true) {
        Statistics.init(get<Application>(), "dk.tv2.nyhedscenter.PREFERENCE_FILE_KEY", false)
    }


    // This is the only Retrofit without a qualifier, so a plain get<Retrofit>() resolves to it;
    // the others can be reached only by name.
    single {
        RetrofitFactory.create("https://appservice.example/", get<Scheduler>(qualifier = named(IO))) as Retrofit
    }

    single {
        AdLoaderFactory(get())
    }

    // The client id and domain are read from string resources on first request, so a Context must
    // already be registered with Koin by then.
    single {
        Auth0Config(
            Platform.News,
            audience = AUTH0_AUDIENCE,
            clientId = get<Context>().getString(R.string.com_auth0_client_id),
            domain = get<Context>().getString(R.string.com_auth0_domain),
            scheme = AUTH0_SCHEME
        ) as Auth0Config
    }

    // The deeplink, EPG and new-teaser services are all created from the NEW_TEASER_RETROFIT
    // instance.
    single(named(DEEPLINK_APISERVICE)) {
        get<Retrofit>(named(NEW_TEASER_RETROFIT)).create(DeeplinkApi::class.java) as DeeplinkApi
    }

    // This uses a literal qualifier instead of a constant, so callers must repeat the exact string
    // to get this EpgApi.
    single(named("teaserApiService")) {
        get<Retrofit>(named(NEW_TEASER_RETROFIT)).create(EpgApi::class.java) as EpgApi
    }

    // The binding type is given as a type argument instead of a cast; the service is built from
    // the developer Retrofit.
    single<DeveloperModeApi>(named(DEVELOPERMODE_APISERVICE)) {
        get<Retrofit>(named(DEVELOPER_RETROFIT)).create(DeveloperModeApi::class.java)
    }
    single<NewTeasersApi>(named(NEW_TEASER_APISERVICE)) {
        get<Retrofit>(named(NEW_TEASER_RETROFIT)).create(NewTeasersApi::class.java)
    }

    // The cast makes AdsConfig lookups return NewsAdsConfig; the singles after it resolve their
    // constructor arguments by type.
    single { NewsAdsConfig() as AdsConfig }
    single { PrefsUtils(get()) }
    single { NewsLibraryWrapper() }
    single { AirshipController(get()) }
}
