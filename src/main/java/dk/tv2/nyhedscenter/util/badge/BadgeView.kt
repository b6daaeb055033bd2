/*
 * Frame layout that inflates layout_badge into itself and changes the text and visibility of the
 * badgeTextView inside it. Both constructors start the badge hidden, so a caller sets text and
 * then calls showBadge. BadgeHelper follows that order.
 */
package dk.tv2.nyhedscenter.util.badge

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import dk.tv2.nyhedscenter.R

class BadgeView : FrameLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.layout_badge, this)
        hideBadge()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.layout_badge, this)
        hideBadge()
    }

    /**
     * Each method looks up badgeTextView again rather than keeping a reference.
     */
    fun setBadgeText(text: String) {
        findViewById<TextView>(R.id.badgeTextView).text = text
    }

    fun clearBadge() {
        findViewById<TextView>(R.id.badgeTextView).text = ""
    }

    fun showBadge() {
        findViewById<TextView>(R.id.badgeTextView).visibility = View.VISIBLE
    }

    fun hideBadge() {
        // GONE removes the text view from layout as well as hiding it.
        findViewById<TextView>(R.id.badgeTextView).visibility = View.GONE
    }
}
