package dk.tv2.android.core.ui.message.messageview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The card a big service message is drawn in (root of service_message_big), shown in the message snack bar.
 */
class ServiceMessageLayoutBig @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
