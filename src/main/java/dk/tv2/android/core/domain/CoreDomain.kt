package dk.tv2.android.core.domain

import android.content.Context

import com.jakewharton.threetenabp.AndroidThreeTen

import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.data.network.api.FeatureFlagApi
import dk.tv2.android.core.domain.data.network.api.PushTagApi
import dk.tv2.android.core.domain.data.network.api.appservice.SectionApi
import dk.tv2.android.core.domain.interfaces.IPromoController
import dk.tv2.android.core.domain.interfaces.IRegionsController
import dk.tv2.android.core.domain.interfaces.ISectionController
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.usecase.controller.RegionsController
import dk.tv2.android.core.domain.usecase.controller.SectionsController
import dk.tv2.android.core.domain.usecase.featureflag.FeatureFlagUseCase
import dk.tv2.android.core.domain.usecase.promo.PromoRepository
import dk.tv2.android.core.domain.usecase.push.PushTagRepository
import dk.tv2.android.core.domain.usecase.region.RegionsRepository
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository

import kotlinx.coroutines.Dispatchers

object CoreDomain {
    /**
     * Both lambdas are lateinit, so reading server or subscribed before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var server: () -> String
    lateinit var subscribed: (String) -> Boolean

    /**
     * Stays UNKNOWN until init runs. Controllers built earlier fetch and report with the UNKNOWN
     * id.
     */
    var appIdentifier: AppIdentifier = AppIdentifier.UNKNOWN

    /**
     * -1 marks that init has not run yet.
     */
    private var version: Int = -1

    private val defaultServerUrl: () -> String = { "production" }
    private val defaultSubscriptionValue: (String) -> Boolean = { false }

    private const val PRODUCTION_BASE_URL = "production"

    /**
     * Call this before any getSectionController call, because that method reads appIdentifier when
     * it builds its fetches and the controller.
     */
    @JvmStatic
    fun init(
        appIdentifier: AppIdentifier,
        version: Int,
        server: () -> String = defaultServerUrl,
        subscribed: (String) -> Boolean = defaultSubscriptionValue
    ) {
        CoreDomain.appIdentifier = appIdentifier
        CoreDomain.version = version
        CoreDomain.server = server
        CoreDomain.subscribed = subscribed
    }

    @JvmStatic
    fun getSectionController(
        context: Context
    ): ISectionController {

        // Loads the ThreeTen time-zone data before any repository below can work with date and
        // time types.
        AndroidThreeTen.init(context.applicationContext)

        val database = CoreDB.getInstance(context)

        val pushTagApi = PushTagApi()
        val pushTagRepository = PushTagRepository(
            pushTagApi,
            database.pushTags()
        )

        // A new push-tag fetch starts on every call of this method, not once per process.
        pushTagRepository.fetchPushTags(appIdentifier.id)

        val featureFlagApi = FeatureFlagApi()
        val featureFlagRepository = FeatureFlagUseCase(
            featureFlagApi,
            database.featureFlags()
        )
        featureFlagRepository.fetchFeatureFlags(appIdentifier.id)

        val sectionsRepository = SectionsRepository(
            appServiceApi = SectionApi(),
            appServiceDao = database.appServiceSections(),
            dispatcher = Dispatchers.Default
        )
        // The controller keeps the identifier current at this call, so a later init does not
        // change it.
        return SectionsController(
            appIdentifier = appIdentifier,
            sectionRepository = sectionsRepository
        )
    }

    @JvmStatic
    fun getRegionsController(
        context: Context
    ): IRegionsController {
        val database = CoreDB.getInstance(context)
        val regionsRepository = RegionsRepository(database.regions())
        return RegionsController(regionsRepository)
    }

    @JvmStatic
    fun getPromoController(
        context: Context
    ): IPromoController {
        val database = CoreDB.getInstance(context)
        return PromoRepository(database.promos())
    }
}
