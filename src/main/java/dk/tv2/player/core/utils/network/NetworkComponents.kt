/*
 * Holds process-wide network clients that are built lazily from factories set up by init. init
 * must run before the first read of retrofit, deviceRetrofit, authRetrofit or apolloClient,
 * because each lazy block reads a lateinit field and would otherwise throw
 * UninitializedPropertyAccessException. Once created, a client is cached, so a later init does not
 * change it.
 */
package dk.tv2.player.core.utils.network

import com.apollographql.apollo.ApolloClient

import dk.tv2.player.core.token.UserDataManager
import dk.tv2.player.core.utils.device.MacDeviceIdentifier
import dk.tv2.player.core.utils.time.Iso8601TimeProvider
import dk.tv2.player.core.utils.time.TimeProvider

import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

object NetworkComponents {
    private const val EMPTY_URL = "https://broadcaster.example/"
    private const val USER_DEVICES_HOST = "https://userdevices.videoplatform.example"
    private const val DEFAULT_GRAPHQL_URL = "https://api.videoplatform.example/"

    private lateinit var retrofitFactory: RetrofitFactory
    private lateinit var apolloBuilder: ApolloClientBuilder
    private var graphQlBaseUrl: String = DEFAULT_GRAPHQL_URL

    val retrofit: Retrofit by lazy { retrofitFactory.create(EMPTY_URL) }

    val deviceRetrofit: Retrofit by lazy { retrofitFactory.createDevice(USER_DEVICES_HOST) }

    val authRetrofit: Retrofit by lazy { retrofitFactory.createAuth(EMPTY_URL) }

    /**
     * graphQlBaseUrl is read on first access, so the URL from the last init before that access is
     * the one that is used.
     */
    val apolloClient: ApolloClient by lazy {
        apolloBuilder.initApolloClient(
            graphQlBaseUrl,
            retrofitFactory.graphQlClientBuilder()
        )
    }

    fun init(userDataManager: UserDataManager, graphQlBaseUrl: String) {
        this.graphQlBaseUrl = graphQlBaseUrl
        val currentTimeProvider = Iso8601TimeProvider(TimeProvider())
        retrofitFactory = RetrofitFactory(
            userDataManager,
            currentTimeProvider,
            MacDeviceIdentifier(),
            Schedulers.io()
        )
        apolloBuilder = ApolloClientBuilder()
    }
}
