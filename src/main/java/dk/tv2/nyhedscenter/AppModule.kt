/*
 * Provides two app-wide singletons through Hilt: a view resolver service with an editorial and a
 * sport resolver registered, and the app environment. Building the environment blocks the calling
 * thread on the data store to read or create a persistent user UUID and the server endpoint. These
 * are bundled with package identity, a tablet flag and a consent check that runs only when the
 * environment invokes it.
 */
package dk.tv2.nyhedscenter

import android.content.Context
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.resolver.ViewResolverService
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.editorial.ui.resolver.EditorialViewResolver
import dk.tv2.android.core.sharedsport.domain.entity.resolver.SportViewResolver
import kotlinx.coroutines.runBlocking
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun providesViewResolverService(): ViewResolverService = ViewResolverService().apply {
        // The editorial resolver is registered before the sport resolver on the same shared
        // service instance.
        registerResolver(EditorialViewResolver(false))
        registerResolver(SportViewResolver())
    }

    @OptIn(ExperimentalUuidApi::class)
    @Provides
    @Singleton
    fun provideAppEnvironment(
        @ApplicationContext context: Context,
        dataStore: CoreDataStore,
    ): AppEnvironment {
        // Evaluated on demand: whether consent is given for the OneTrust group "IAB2V2_1"
        val checkFunctionalCookiesConsent = {
            OTPublishersHeadlessSDK(context).getConsentStatusForGroupId("IAB2V2_1") == 1
        }

        // runBlocking is used because a provider method must return synchronously. On first launch
        // no UUID is stored, so a random one is generated and saved, and later launches reuse it.
        // If the process dies before the save completes, the next launch generates a new UUID.
        val uniqueUserIdentifier = runBlocking {
            dataStore.getUserUuid() ?: Uuid.random().toString().also { newUUID ->
                dataStore.setUserUuid(newUUID)
            }
        }
        // The tablet flag comes from a resource boolean, so it follows the device configuration
        // the context resolves.
        return AppEnvironment(
            appIdentifier = AppIdentifier.fromPackageName(context.packageName),
            appVersionCode = 9965,
            checkFunctionalCookiesConsent = checkFunctionalCookiesConsent,
            isTablet = context.resources.getBoolean(R.bool.is_tablet),
            serverEndpoint = dataStore.getServerEndpointBlocking(),
            userUuid = uniqueUserIdentifier,
        )
    }
}
