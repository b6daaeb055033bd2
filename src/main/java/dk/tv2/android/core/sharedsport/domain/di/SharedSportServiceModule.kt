/*
 * Hands Hilt four sport API interfaces as app-wide singletons. Each is built from the one Retrofit
 * bound under the name ullrServiceRetrofit, so all four share that instance's base URL, HTTP
 * client and converters. That named binding must exist elsewhere in the graph or the build fails.
 */
package dk.tv2.android.core.sharedsport.domain.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.sharedsport.domain.network.api.BannerGroupApi
import dk.tv2.android.core.sharedsport.domain.network.api.TourRadioApi
import dk.tv2.android.core.sharedsport.domain.network.api.UllrSectionApi
import dk.tv2.android.core.sharedsport.domain.network.api.UpcomingMatchesApi
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
class SharedSportServiceModule {
    /**
     * Singleton scope means retrofit.create runs once per application component, and every
     * injection point gets the same proxy.
     */
    @Provides
    @Singleton
    fun provideUpcomingMatchesApi(@Named("ullrServiceRetrofit") retrofit: Retrofit): UpcomingMatchesApi {
        return retrofit.create(UpcomingMatchesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSportSectionApi(@Named("ullrServiceRetrofit") retrofit: Retrofit): UllrSectionApi {
        return retrofit.create(UllrSectionApi::class.java)
    }

    /**
     * Unlike the other three, this goes through TourRadioApi's own invoke function instead of
     * calling retrofit.create directly.
     */
    @Provides
    @Singleton
    fun provideTourRadioApi(@Named("ullrServiceRetrofit") retrofit: Retrofit): TourRadioApi {
        return TourRadioApi.invoke(retrofit)
    }

    @Provides
    @Singleton
    fun provideBannerGroupApi(@Named("ullrServiceRetrofit") retrofit: Retrofit): BannerGroupApi {
        return retrofit.create(BannerGroupApi::class.java)
    }
}
