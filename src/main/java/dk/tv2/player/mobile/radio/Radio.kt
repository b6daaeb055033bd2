/*
 * Controls radio playback run by RadioForegroundService from any caller, through a bound
 * RadioBinder. start() starts the foreground service and binds to it. When the connection arrives,
 * the stored listeners are registered and the optional request is opened. Listeners are kept
 * locally as well as on the binder, so unbinding and rebinding keeps them. If the service is
 * already playing when this object is built, it reconnects.
 */
package dk.tv2.player.mobile.radio

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import dk.tv2.player.core.Request
import dk.tv2.player.core.promoter.PlayerListener

class Radio(context: Context) {

    /**
     * The application context is used so the bound connection doesn't hold an Activity.
     */
    private val context = context.applicationContext
    private val listeners: MutableList<PlayerListener> = mutableListOf()
    private var componentName: ComponentName? = null
    private var connection: ServiceConnection? = null
    private var binder: RadioBinder? = null

    init {
        if (isPlaying()) {
            start()
        }
    }

    fun start(request: Request? = null, onDisconnected: () -> Unit = {}) {
        // Unbinds any earlier connection first so only one connection and one set of listener
        // registrations exist.
        unbind()
        val createdConnection = createConnection(request, onDisconnected)
        // componentName goes into the service intent, so setComponentName must come before start
        // to take effect.
        val intent = RadioForegroundService.newIntent(context, componentName)
        ContextCompat.startForegroundService(context, intent)
        // Flags 0 omit BIND_AUTO_CREATE, so binding relies on the service started just above.
        context?.bindService(intent, createdConnection, 0)
        connection = createdConnection
    }

    fun stop() {
        binder?.close()
        context?.stopService(RadioForegroundService.newIntent(context, componentName))
        unbind()
    }

    fun unbind() {
        connection?.let { context?.unbindService(it) }
        // Listeners leave the binder but stay in the list for the next connection.
        listeners.forEach { binder?.removeListener(it) }
        connection = null
        binder = null
    }

    fun addListener(listener: PlayerListener) {
        // Before the service connects the binder is null, and the listener is registered later in
        // onServiceConnected.
        binder?.addListener(listener)
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PlayerListener) {
        listeners.remove(listener)
        binder?.removeListener(listener)
    }

    fun isPlaying(): Boolean = RadioForegroundService.isPlaying

    private fun createConnection(request: Request? = null, onDisconnected: () -> Unit = {}) =
            object : ServiceConnection {
                override fun onServiceDisconnected(name: ComponentName?) {
                    onDisconnected()
                }

                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    // A binder of any other type leaves binder null, so listeners and the request
                    // are silently not applied.
                    binder = service as? RadioBinder
                    listeners.forEach { binder?.addListener(it) }
                    request?.let { binder?.open(it) }
                }
            }

    fun setComponentName(componentName: ComponentName) {
        this.componentName = componentName
    }
}
