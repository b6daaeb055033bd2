/*
 * Supplies app-wide Hilt singletons for ad playback and ad networking: an ad loader factory and an
 * IMA ads loader built from the application context, a provider wrapping that loader, and two
 * Retrofit API interfaces from separately named Retrofit instances. Because the loader is a
 * singleton, the provider's lambda returns the same ImaAdsLoader on every call.
 */
package dk.tv2.android.core.ad.domain.di

import android.content.Context
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ads.AdsLoader
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.create

@Module
@InstallIn(SingletonComponent::class)
class AdModule {

    @Provides
    @Singleton
    fun provideAdLoaderFactory(@ApplicationContext context: Context) = AdLoaderFactory(context)

    @Provides
    @Singleton
    fun provideImaAdsLoader(@ApplicationContext context: Context) = ImaAdsLoader.Builder(context).build()

    @Provides
    @Singleton
    fun provideImaAdsLoaderProvider(imaAdsLoader: ImaAdsLoader) = AdsLoader.Provider { imaAdsLoader }

    @Provides
    @Singleton
    fun provideAdApiEditorialService(@Named("editorialServiceRetrofit") retrofit: Retrofit) =
        retrofit.create<AdDefinitionApiEditorial>()

    @Provides
    @Singleton
    fun provideAudienceSupplierApi(@Named("audienceSupplierServiceRetrofit") retrofit: Retrofit) =
        retrofit.create<AudienceSupplierApi>()
}
