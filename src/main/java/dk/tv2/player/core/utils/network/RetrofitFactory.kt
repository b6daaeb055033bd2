/*
 * Builds Retrofit instances that share an RxJava call adapter bound to the injected scheduler and
 * a ResponseConverterFactory, and differ only in their OkHttp client. Each call builds a fresh
 * OkHttpClient with its own interceptor chain of logging, shared header interceptors and an error
 * interceptor. The auth, device and GraphQL variants also attach an auth interceptor fed by the
 * injected providers. OkHttp runs application interceptors in the order they are added, so an
 * earlier one sees the request before later ones change it and sees the response last.
 */
package dk.tv2.player.core.utils.network

import android.util.Log

import dk.tv2.player.core.Tv2Player
import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.utils.device.DeviceIdProvider
import dk.tv2.player.core.utils.time.Iso8601TimeProvider

import io.reactivex.Scheduler

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

internal class RetrofitFactory(
    private val userDataManager: UserDataManager,
    private val timeProvider: Iso8601TimeProvider,
    private val deviceIdProvider: DeviceIdProvider,
    private val scheduler: Scheduler
) {

    fun create(url: String): Retrofit {
        // With createWithScheduler, each returned Rx stream subscribes on the injected scheduler,
        // so requests run there.
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .addConverterFactory(ResponseConverterFactory())
            .baseUrl(url)
            .client(clientBuilder().build())
            .build()
    }

    fun createAuth(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .addConverterFactory(ResponseConverterFactory())
            .baseUrl(baseUrl)
            .client(authClientBuilder().build())
            .build()
    }

    fun createDevice(baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            .addConverterFactory(ResponseConverterFactory())
            .baseUrl(baseUrl)
            .client(deviceClientBuilder().build())
            .build()
    }

    private fun loggingInterceptor(): HttpLoggingInterceptor {
        // The level is fixed when a client is built. It is BODY if the OkHttp log tag is enabled
        // at DEBUG, otherwise BASIC, which logs only request and response lines.
        val level = if (Log.isLoggable("OkHttp", Log.DEBUG)) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.BASIC
        }
        return HttpLoggingInterceptor().setLevel(level)
    }

    private fun clientBuilder(): OkHttpClient.Builder {
        // The platform is read from the player config each time a client is built, so a later
        // config change reaches only clients created afterwards; UnauthorizedErrorInterceptor,
        // added last, is the innermost step.
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor())
            .addInterceptor(AcceptJsonInterceptor)
            .addInterceptor(TypeHeaderInterceptor(Tv2Player.getPlayerConfig().platform))
            .addInterceptor(UnauthorizedErrorInterceptor)
    }

    /**
     * AuthInterceptor is added first, so it runs before the logging and header interceptors.
     */
    private fun authClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(userDataManager, timeProvider, deviceIdProvider))
            .addInterceptor(loggingInterceptor())
            .addInterceptor(AcceptJsonInterceptor)
            .addInterceptor(TypeHeaderInterceptor(Tv2Player.getPlayerConfig().platform))
            .addInterceptor(UnauthorizedErrorInterceptor)
    }

    /**
     * Unlike the other builders, this one is public and returns a built OkHttpClient rather than a
     * Retrofit, with GraphQlAuthInterceptor as the outermost interceptor.
     */
    fun graphQlClientBuilder(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(GraphQlAuthInterceptor(userDataManager))
            .addInterceptor(loggingInterceptor())
            .addInterceptor(AcceptJsonInterceptor)
            .addInterceptor(TypeHeaderInterceptor(Tv2Player.getPlayerConfig().platform))
            .addInterceptor(UnauthorizedErrorInterceptor)
            .build()
    }

    /**
     * Here AuthInterceptor comes after the logging and header interceptors, so the log shows the
     * request without any change it makes. DeviceErrorInterceptor replaces
     * UnauthorizedErrorInterceptor as the innermost step.
     */
    private fun deviceClientBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor())
            .addInterceptor(AcceptJsonInterceptor)
            .addInterceptor(TypeHeaderInterceptor(Tv2Player.getPlayerConfig().platform))
            .addInterceptor(AuthInterceptor(userDataManager, timeProvider, deviceIdProvider))
            .addInterceptor(DeviceErrorInterceptor())
    }
}
