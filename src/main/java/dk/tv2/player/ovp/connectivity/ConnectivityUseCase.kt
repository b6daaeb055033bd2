/*
 * Passes connectivity observation straight through to the status provider and adds nothing.
 */
package dk.tv2.player.ovp.connectivity

import io.reactivex.Observable

class ConnectivityUseCase(private val statusProvider: ConnectivityStatusProvider) {
    
    fun observeConnectivity(): Observable<Boolean> =
        statusProvider.observeConnectivity()
    
}
