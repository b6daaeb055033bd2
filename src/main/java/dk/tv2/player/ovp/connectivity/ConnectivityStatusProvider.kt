/*
 * Turns system network callbacks into a stream of true or false connectivity values. Each
 * subscription registers its own callback for a default network request, and disposing the
 * subscription unregisters it. Without a ConnectivityManager, the stream fails at once.
 */
package dk.tv2.player.ovp.connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import io.reactivex.Observable

class ConnectivityStatusProvider(private val connectivityManager: ConnectivityManager?) {
    
    fun observeConnectivity(): Observable<Boolean> =
        Observable.create { emitter ->
            val manager = connectivityManager
            if (manager == null) {
                emitter.onError(IllegalStateException("No connectivity manager available"))
            } else {
                // Emits on every callback event, so repeated true or false values can arrive when
                // several networks come and go.
                val networkCallback = object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) = emitter.onNext(true)
                    override fun onUnavailable() = emitter.onNext(false)
                    override fun onLost(network: Network) = emitter.onNext(false)
                }
                manager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback)
                // Runs on dispose. Errors thrown while unregistering are ignored, so disposal
                // itself never throws.
                emitter.setCancellable {
                    try {
                        manager.unregisterNetworkCallback(networkCallback)
                    } catch (e: IllegalStateException) {
                        // Failures while unregistering are ignored
                    } catch (e: IllegalArgumentException) {
                        // Failures while unregistering are ignored
                    }
                }
            }
        }
}
