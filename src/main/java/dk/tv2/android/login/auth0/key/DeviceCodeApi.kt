/*
 * Declares Auth0's two device-flow calls for Retrofit, both form-encoded POSTs: getKey asks for a
 * device code and a user code, and getToken trades the device code for tokens. create builds a new
 * client for each base URL, parses JSON with Gson and subscribes each Single on the io scheduler.
 */
package dk.tv2.android.login.auth0.key

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Auth0's device authorization endpoints. A token request fails (HTTP 403,
 * authorization_pending) until the user has confirmed the code.
 */
internal interface DeviceCodeApi {

    @FormUrlEncoded
    @POST("oauth/device/code")
    fun getKey(
        @Field("client_id") clientId: String,
        @Field("audience") audience: String,
        @Field("scope") scope: String
    ): Single<Auth0Key>

    @FormUrlEncoded
    @POST("oauth/token")
    fun getToken(
        @Field("client_id") clientId: String,
        @Field("device_code") deviceCode: String,
        @Field("grant_type") grantType: String = GRANT_TYPE_DEVICE_CODE
    ): Single<Auth0Token>

    companion object {
        // The standard OAuth 2.0 device grant type, which getToken sends unless the caller passes
        // another.
        const val GRANT_TYPE_DEVICE_CODE = "urn:ietf:params:oauth:grant-type:device_code"

        // Retrofit rejects a base URL without a trailing slash.
        fun create(baseUrl: String): DeviceCodeApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(DeviceCodeApi::class.java)
    }
}
