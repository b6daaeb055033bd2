/*
 * Brings the current device to an active state: it fetches the device and activates it if needed,
 * retries with a token refresh on failure, and finally falls back to registering and then
 * activating. Callers see only completion or an error, never the device.
 */
package dk.tv2.player.ovp.device

import dk.tv2.player.core.error.error.UnauthorizedException
import dk.tv2.player.ovp.extension.retryWith
import dk.tv2.player.ovp.token.RefreshTokenUseCase
import io.reactivex.Completable
import io.reactivex.Observable

class ActivateDeviceUseCase(
  private val deviceDataSource: DeviceDataSource,
  private val refreshTokenUseCase: RefreshTokenUseCase
) {

  /**
   * An already active device passes straight through, so no activation request is sent.
   */
  fun activateDevice(): Completable {
    return deviceDataSource.getDevice()
      .flatMap { device ->
        if (device.isActive) {
          Observable.just(device)
        } else {
          deviceDataSource.activateDevice()
        }
      }
      .ignoreElements()
      .retryWith { refreshTokenUseCase.refresh() }
      .onErrorResumeNext { registerAndActivate() }
  }

  private fun registerAndActivate(): Completable {
    return deviceDataSource.registerDevice()
      .flatMap { device -> deviceDataSource.activateDevice() }
      .ignoreElements()
      // Unauthorized errors complete silently; any other error is passed on
      .onErrorResumeNext { throwable: Throwable ->
        if (throwable is UnauthorizedException) {
          Completable.complete()
        } else {
          Completable.error(throwable)
        }
      }
  }
}
