/*
 * Wires the network stack into the Hilt singleton graph: one OkHttpClient carrying a
 * query-identifier interceptor and a logging interceptor, two named Gson instances with different
 * ViewItem deserializers, and four named Retrofit instances that each pair that client with one
 * service base URL and one Gson. The API providers take a Retrofit by name, so the host and the
 * ViewItem parsing an API gets are decided by the @Named qualifier it requests. Every provider is
 * @Singleton, so all Retrofits share one client, its interceptors and its timeouts.
 */
package dk.tv2.android.core.domain.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.AdViewItem
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.AdViewItemDeserializer
import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.common.network.DefaultUuidAndNullableTypeAdapterFactory
import dk.tv2.android.core.common.network.QueryIdentifierInterceptor
import dk.tv2.android.core.common.network.ServiceUrlMapper
import dk.tv2.android.core.common.network.ViewItem
import dk.tv2.android.core.common.network.serverendpoint.ServerEndpoint
import dk.tv2.android.core.domain.data.network.api.BroadcastScheduleApi
import dk.tv2.android.core.domain.data.network.api.ConfigurationApi
import dk.tv2.android.core.domain.data.network.api.FeatureFlagApi
import dk.tv2.android.core.domain.data.network.api.SectionApi
import dk.tv2.android.core.domain.data.network.response.viewitem.CommonViewItem
import dk.tv2.android.core.domain.data.network.util.CommonViewItemDeserializer
import dk.tv2.android.core.domain.data.network.util.SportViewItemDeserializer
import dk.tv2.android.core.domain.data.network.util.ViewItemDeserializer
import dk.tv2.android.core.editorial.domain.data.network.api.ReelsEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.deserializer.EditorialViewItemDeserializer
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItem
import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi
import dk.tv2.android.core.network.gson.PersistentListDeserializer
import dk.tv2.android.core.network.gson.PersistentMapDeserializer
import dk.tv2.android.core.player.data.network.api.BrightcovePlaybackApi
import dk.tv2.android.core.sharedsport.domain.entity.SportViewItem
import dk.tv2.android.core.sharedsport.domain.entity.results.EventStateEnum
import dk.tv2.android.core.sharedsport.domain.network.deserializers.EventStateDeserializer

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
@InstallIn(SingletonComponent::class)
internal class NetworkModule {

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            // The interceptor stays in the chain, but at level NONE it writes nothing. Raising
            // this level is the one switch that turns on logging for every service below.
            level = HttpLoggingInterceptor.Level.NONE
        }

    @Provides
    @Singleton
    fun provideQueryIdentifierInterceptor(appEnvironment: AppEnvironment) : QueryIdentifierInterceptor {
        return QueryIdentifierInterceptor(appEnvironment)
    }

    @Provides
    @Singleton
    fun provideDefaultOkHttpClient(
        queryIdentifierInterceptor: QueryIdentifierInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees each request only after QueryIdentifierInterceptor has passed it on. Swapping these
        // two calls would log requests before that step.
        return OkHttpClient.Builder()
            .addInterceptor(queryIdentifierInterceptor)
            .addInterceptor(loggingInterceptor)
            .readTimeout(35, TimeUnit.SECONDS).connectTimeout(35, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Used by the editorial, core and audience supplier Retrofits and by DeveloperModeApi.
     * registerTypeAdapter matches the exact declared type, so a field typed ViewItem goes through
     * ViewItemDeserializer, while one typed EditorialViewItem, AdViewItem or CommonViewItem goes
     * straight to its own deserializer. serializeNulls only affects writing, where null properties
     * are emitted as JSON null instead of being dropped.
     */
    @Provides
    @Named("editorialGson")
    @Singleton
    fun provideEditorialGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(PersistentList::class.java, PersistentListDeserializer())
            .registerTypeAdapter(PersistentMap::class.java, PersistentMapDeserializer())
            .registerTypeAdapter(EditorialViewItem::class.java, EditorialViewItemDeserializer())
            .registerTypeAdapter(AdViewItem::class.java, AdViewItemDeserializer())
            .registerTypeAdapter(CommonViewItem::class.java, CommonViewItemDeserializer())
            .registerTypeAdapter(ViewItem::class.java, ViewItemDeserializer())
            .serializeNulls()
            .registerTypeAdapterFactory(DefaultUuidAndNullableTypeAdapterFactory())
            .create()
    }

    /**
     * Serves only the Ullr Retrofit. Both SportViewItem and ViewItem map to
     * SportViewItemDeserializer, so the same ViewItem field parses to sport items here but to ad,
     * editorial or common items under editorialGson. The editorial, ad and common deserializers
     * are not registered here. EventStateEnum values are read through EventStateDeserializer.
     */
    @Provides
    @Named("sportsServiceGson")
    @Singleton
    fun provideSportGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(PersistentList::class.java, PersistentListDeserializer())
            .registerTypeAdapter(PersistentMap::class.java, PersistentMapDeserializer())
            .registerTypeAdapter(SportViewItem::class.java, SportViewItemDeserializer())
            .registerTypeAdapter(ViewItem::class.java, SportViewItemDeserializer())
            .serializeNulls()
            .registerTypeAdapter(EventStateEnum::class.java, EventStateDeserializer())
            .registerTypeAdapterFactory(DefaultUuidAndNullableTypeAdapterFactory())
            .create()
    }

    @Provides
    @Named("editorialServiceRetrofit")
    @Singleton
    fun provideEditorialServiceRetrofit(
        appEnvironment: AppEnvironment,
        client: OkHttpClient,
        @Named("editorialGson") gson: Gson
    ): Retrofit {
        // Retrofit asks converter factories in the order they are added, so
        // ScalarsConverterFactory takes String and primitive bodies and everything else falls
        // through to Gson. Every builder below repeats this same order.
        return Retrofit.Builder()
            .baseUrl(ServiceUrlMapper.getEditorialServiceApiUrl(appEnvironment.serverEndpoint))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Named("coreServiceRetrofit")
    @Singleton
    fun provideCoreServiceRetrofit(
        appEnvironment: AppEnvironment,
        client: OkHttpClient,
        @Named("editorialGson") gson: Gson
    ): Retrofit {
        // Uses the same client and Gson as the editorial Retrofit; only the base URL, taken from
        // the current server endpoint, differs.
        return Retrofit.Builder()
            .baseUrl(ServiceUrlMapper.getCoreServiceApiUrl(appEnvironment.serverEndpoint))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Named("audienceSupplierServiceRetrofit")
    @Singleton
    fun provideAudienceSupplierServiceRetrofit(
        client: OkHttpClient,
        @Named("editorialGson") gson: Gson
    ): Retrofit {
        // Unlike the other base URLs, this one ignores AppEnvironment, so it stays the same
        // whichever server endpoint is selected.
        return Retrofit.Builder()
            .baseUrl(ServiceUrlMapper.getAudienceSupplierServiceApiUrl())
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Named("ullrServiceRetrofit")
    @Singleton
    fun provideEditorialUllrRetrofit(
        appEnvironment: AppEnvironment,
        client: OkHttpClient,
        @Named("sportsServiceGson") gson: Gson
    ): Retrofit {
        // This is the only Retrofit built with sportsServiceGson, so APIs created on it get sport
        // ViewItem parsing.
        return Retrofit.Builder()
            .baseUrl(ServiceUrlMapper.getUllrServiceApiUrl(appEnvironment.serverEndpoint))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    fun provideSectionApi(
        @Named("coreServiceRetrofit") retrofit: Retrofit
    ): SectionApi {
        // SectionApi, FeatureFlagApi, BroadcastScheduleApi and ConfigurationApi all receive the
        // shared coreServiceRetrofit rather than building their own.
        return SectionApi(retrofit)
    }

    @Provides
    @Singleton
    fun provideBrightcovePlaybackApi(): BrightcovePlaybackApi {
        // Built without any of the clients or Gson instances above.
        return BrightcovePlaybackApi(false)
    }

    @Provides
    @Singleton
    fun provideDeveloperModeApi(
        client: OkHttpClient,
        @Named("editorialGson") gson: Gson
    ): DeveloperModeApi {
        // Builds a private Retrofit pinned to the Production core URL instead of using
        // coreServiceRetrofit, so developer mode calls reach production whatever AppEnvironment
        // says, while still sharing the client and editorialGson.
        return Retrofit.Builder()
            .baseUrl(ServiceUrlMapper.getCoreServiceApiUrl(ServerEndpoint.Production))
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(DeveloperModeApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFeatureFlagApi(
        @Named("coreServiceRetrofit") retrofit: Retrofit
    ): FeatureFlagApi {
        return FeatureFlagApi(retrofit)
    }

    @Provides
    @Singleton
    fun provideBroadcastScheduleApi(
        @Named("coreServiceRetrofit") retrofit: Retrofit
    ): BroadcastScheduleApi {
        return BroadcastScheduleApi(retrofit)
    }

    @Provides
    @Singleton
    fun providesConfigurationsApi(
        @Named("coreServiceRetrofit") retrofit: Retrofit,
    ): ConfigurationApi {
        return ConfigurationApi(retrofit)
    }

    @Provides
    @Singleton
    fun providesReelsApi(
        @Named("editorialServiceRetrofit") retrofit: Retrofit
    ): ReelsEditorialApi {
        // ReelsEditorialApi is the only API here wired to editorialServiceRetrofit.
        return ReelsEditorialApi(retrofit)
    }

}
