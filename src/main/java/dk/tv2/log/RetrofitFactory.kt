package dk.tv2.log

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    private const val BASE_URL = "http://10.0.2.2:8080/" // baseUrl must ends with /

    /**
     * Retrofit's baseUrl throws IllegalArgumentException unless the URL ends in "/", so overrides
     * must keep it.
     */
    fun create(
        baseUrl: String = BASE_URL,
        client: OkHttpClient = createOkHttpClient()
    ): Retrofit {
    // call to Retrofit class with basic url
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(client)
                .build()
    }

    /**
     * Each default create() call builds a separate client.
     */
    private fun createOkHttpClient(): OkHttpClient {
        // Set up an HTTP client that logs the full request and response bodies
        val httpLoggingInterceptor = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.BODY }
        // BODY level logs headers as well as bodies.
        return OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }
}
