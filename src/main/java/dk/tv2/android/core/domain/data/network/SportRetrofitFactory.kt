/*
 * Builds the Retrofit instance for the sport service, set up like RetrofitFactory except that the
 * client rewrites hosts with SportHostSelectionInterceptor and the Gson has no custom adapters.
 * Scalars handles String and primitive bodies before Gson does, and calls are adapted to RxJava 2
 * types on a scheduler backed by a fixed thread pool. Default arguments are evaluated on each
 * call, so every create without them builds a new client, scheduler and Gson.
 */
package dk.tv2.android.core.domain.data.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dk.tv2.android.core.domain.data.network.error.ErrorInterceptor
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

object SportRetrofitFactory {

    private const val BASE_URL = "https://appservicesport.tv2api.dk/"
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

        // A request passes host rewriting, then BODY-level logging, then ErrorInterceptor; both
        // the read and connect timeouts are 35 seconds.
        return OkHttpClient.Builder()
            .addInterceptor(SportHostSelectionInterceptor)
            .apply { loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY }
            .addInterceptor(loggingInterceptor)
            .addInterceptor(ErrorInterceptor())
            .readTimeout(35, TimeUnit.SECONDS)
            .connectTimeout(35, TimeUnit.SECONDS)
            .build()
    }

    /**
     * A plain GsonBuilder with nothing registered, so the result uses Gson's default settings.
     */
    private fun createCustomSerializer(): Gson {
        val gsonBuilder = GsonBuilder()

        return gsonBuilder.create()
    }
}
