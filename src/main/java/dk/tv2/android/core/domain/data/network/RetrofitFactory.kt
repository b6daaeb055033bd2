/*
 * Builds the Retrofit instance for the app service. Its Gson uses a custom deserializer for
 * TeaserItemsResponse, calls are adapted to RxJava 2 types on a fixed-pool scheduler, and the
 * OkHttp client rewrites the host before anything else runs. Any argument of create can be
 * replaced, and any default that is left out is built anew on each call.
 */
package dk.tv2.android.core.domain.data.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.tv2.android.core.domain.data.network.error.ErrorInterceptor
import dk.tv2.android.core.domain.data.network.response.deserializers.TeaserResponseCustomDeserializer
import dk.tv2.android.core.domain.data.network.response.teaser.TeaserItemsResponse
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitFactory {

    private const val BASE_URL = "https://appservice.tv2api.dk/"
    /**
     * Each default scheduler gets its own fixed pool of this many threads, so every create call
     * that does not pass a scheduler starts another pool.
     */
    private const val THREAD_POOL_NUM = 5

    fun create(
        baseUrl: String = BASE_URL,
        scheduler: Scheduler = createNetworkScheduler(),
        client: OkHttpClient = createOkHttpClient(),
        customSerializer: Gson = createCustomSerializer()
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(customSerializer))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .build()
    }

    private fun createNetworkScheduler(): Scheduler {
        return Schedulers.from(Executors.newFixedThreadPool(THREAD_POOL_NUM))
    }

    private fun createOkHttpClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor()

        return OkHttpClient.Builder()
            .addInterceptor(HostSelectionInterceptor)
            .apply { loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY }
            .addInterceptor(loggingInterceptor)
            .addInterceptor(ErrorInterceptor())
            .readTimeout(35, TimeUnit.SECONDS)
            .connectTimeout(35, TimeUnit.SECONDS)
            .build()
    }

    private fun createCustomSerializer(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(TeaserItemsResponse::class.java, TeaserResponseCustomDeserializer())

        return gsonBuilder.create()
    }
}
