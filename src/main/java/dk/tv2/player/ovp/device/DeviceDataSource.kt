/*
 * Device operations without UID parameters; implementations supply the current device's identity
 * themselves.
 */
package dk.tv2.player.ovp.device

import io.reactivex.Completable
import io.reactivex.Observable

interface DeviceDataSource {
  fun getDevice(): Observable<Device>
  fun listDevices(): Observable<List<Device>>
  fun registerDevice(): Observable<Device>
  fun activateDevice(): Observable<Device>
  fun removeDevice(): Completable
}
