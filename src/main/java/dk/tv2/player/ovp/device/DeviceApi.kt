/*
 * Retrofit declaration of the device endpoints, all on the userdevices resource: GET reads one or
 * all, POST registers, PUT activates and DELETE removes.
 */
package dk.tv2.player.ovp.device

import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DeviceApi {

  @GET("userdevices/{deviceUid}")
  fun getDevice(@Path("deviceUid") deviceUid: String): Observable<Device>

  @GET("userdevices")
  fun listDevices(): Observable<List<Device>>

  @POST("userdevices")
  fun registerDevice(@Body body: RegisterDeviceBody): Observable<Device>

  /**
   * Activation is a PUT with no body, on the device's own path.
   */
  @PUT("userdevices/{deviceUid}")
  fun activateDevice(@Path("deviceUid") deviceUid: String): Observable<Device>

  @DELETE("userdevices/{deviceUid}")
  fun removeDevice(@Path("deviceUid") deviceUid: String): Completable
}
