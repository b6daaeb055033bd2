package dk.tv2.android.core.domain.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.data.database.configuration.ConfigurationDao
import dk.tv2.android.core.domain.data.database.endpoint.ServerEndpointDao
import dk.tv2.android.core.domain.data.database.featureflag.FeatureFlagDao
import dk.tv2.android.core.domain.data.datastore.CoreDataStore
import dk.tv2.android.core.domain.data.network.api.ConfigurationApi
import dk.tv2.android.core.domain.data.network.api.FeatureFlagApi
import dk.tv2.android.core.domain.repository.configuration.ConfigurationRepository
import dk.tv2.android.core.domain.repository.featureflag.FeatureFlagRepository
import dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository
import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository
import dk.tv2.android.core.push.domain.usecase.PushTagRepository
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    @Provides
    @Singleton
    fun provideAppConfigurationRepository(
        configurationApi: ConfigurationApi,
        configurationDao: ConfigurationDao,
    ): ConfigurationRepository = ConfigurationRepository(configurationApi, configurationDao)

    @Provides
    @Singleton
    fun provideServerEndpointRepository(
        serverEndpointDao: ServerEndpointDao,
        coreDataStore: CoreDataStore,
        appEnvironment: AppEnvironment,
    ): ServerEndpointRepository = ServerEndpointRepository(serverEndpointDao, coreDataStore, appEnvironment)

    @Provides
    @Singleton
    fun provideFeatureFlagRepository(
        featureFlagApi: FeatureFlagApi,
        featureFlagDao: FeatureFlagDao,
    ): FeatureFlagRepository = FeatureFlagRepository(featureFlagApi, featureFlagDao)

    @Provides
    @Singleton
    fun providePushTagRepository(
        coreDB: CoreDB,
        @Named("coreServiceRetrofit") retrofit: Retrofit,
    ): PushTagRepository = PushTagRepository(coreDB, retrofit)

    @Provides
    fun provideDeveloperModeRepository(developerModeApi: DeveloperModeApi): DeveloperModeRepository =
        DeveloperModeRepository(developerModeApi)
}
