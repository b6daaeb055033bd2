/*
 * Builds Retrofit instances for the weather service. It pairs an OkHttp client, whose first
 * interceptor rewrites the host for each environment, with Scalars and then Gson converters and an
 * RxJava2 adapter bound to a scheduler. Default arguments are evaluated on each create call, so
 * every call that omits them makes a new five-thread pool and a new client.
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

object WeatherRetrofitFactory {

    private const val THREAD_POOL_NUM = 5
    private const val BASE_URL = "https://weather.api.example/"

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
        val logging = HttpLoggingInterceptor()
        // Application interceptors run in the order they are added: the host is rewritten before
        // logging sees the request, and ErrorInterceptor runs after both.
        val builder = OkHttpClient.Builder().addInterceptor(WeatherHostSelectionInterceptor)
        logging.level = HttpLoggingInterceptor.Level.BODY

        return builder.addInterceptor(logging)
            .addInterceptor(ErrorInterceptor())
            .readTimeout(35, TimeUnit.SECONDS)
            .connectTimeout(35, TimeUnit.SECONDS)
            .build()
    }

    private fun createCustomSerializer(): Gson {
        return GsonBuilder()
            .create()
    }
}
