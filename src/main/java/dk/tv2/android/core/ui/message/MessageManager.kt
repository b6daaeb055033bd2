/*
 * Queues service messages by priority and shows one at a time inside a Snackbar. applyMessage only
 * queues. showMessage embeds the head's view and, on close, dismisses it and shows the next.
 */
package dk.tv2.android.core.ui.message

import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import java.util.PriorityQueue

class MessageManager(
    private val messageFactory: MessageFactory = MessageFactory()
) {
    var snack: Snackbar? = null
    private val messageQueue: PriorityQueue<ServiceMessage> = PriorityQueue()

    fun queueSize(): Int = messageQueue.size

    fun applyMessage(messageConfig: MessageConfig) {
        val message = messageFactory.makeMessage(messageConfig)
        messageQueue.add(message)
    }

    fun showMessage(inflater: LayoutInflater, displayView: ViewGroup) {
        // An empty queue shows nothing and leaves snack as it was.
        if (messageQueue.isNotEmpty()) {
            val message = messageQueue.poll()
            val view = message.inflate(inflater, displayView)
            val snackBar = Snackbar.make(
                displayView,
                "",
                message.messageDuration
            )
            snack = snackBar
            // Closing the current message shows the next queued one
            message.setOnClose(view) {
                snackBar.dismiss()
                showMessage(inflater, displayView)
            }
            // The snackbar's padding is cleared and the message view is inserted at index 0, ahead
            // of the snackbar's own children.
            val snackLayout = snackBar.view as Snackbar.SnackbarLayout
            snackLayout.setPadding(0, 0, 0, 0)
            snackLayout.addView(view, 0)
            snackBar.show()
        }
    }
}
