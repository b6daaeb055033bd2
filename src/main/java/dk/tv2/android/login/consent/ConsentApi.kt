/*
 * Declares the consent service's three calls for Retrofit: listing unaccepted terms, accepting a
 * term and postponing a condition type. Each call carries the user's token in an Authorization
 * header. The companion builds that header text and the Retrofit instance. Gson converts the JSON
 * bodies, and the Rx calls are subscribed on the io scheduler.
 */
package dk.tv2.android.login.consent

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The consent service, called with the user's access token.
 */
internal interface ConsentApi {

    @GET("terms")
    fun getConsents(
        @Header("Authorization") authorization: String,
        @Query("platform") platform: String
    ): Single<Consents>

    /**
     * Sends form fields rather than JSON. Accept names the term by its id, while postpone names a
     * condition type.
     */
    @FormUrlEncoded
    @POST("accept")
    fun acceptConsent(
        @Header("Authorization") authorization: String,
        @Field("termId") termId: Int,
        @Field("consentText") consentText: String,
        @Field("platform") platform: String
    ): Completable

    @FormUrlEncoded
    @POST("postpone")
    fun postponeConsent(
        @Header("Authorization") authorization: String,
        @Field("conditionType") conditionType: String,
        @Field("consentText") consentText: String,
        @Field("platform") platform: String
    ): Completable

    companion object {
        /**
         * For token abc this returns "Bearer abc".
         */
        fun bearer(accessToken: String) = "Bearer $accessToken"

        fun create(baseUrl: String): ConsentApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()
            .create(ConsentApi::class.java)
    }
}
