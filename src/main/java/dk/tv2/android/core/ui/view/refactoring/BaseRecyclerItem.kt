/*
 * Base for adapter items: by default it shows a divider one pixel thick, and its bind and layout
 * hooks do nothing until a subclass overrides them.
 */
package dk.tv2.android.core.ui.view.refactoring

import android.content.Context

open class BaseRecyclerItem {
    var isDividerHidden: Boolean = false

    open fun getDividerSize(context: Context): Int {
        return DEFAULT_DIVIDER_SIZE
    }

    open fun bindViewHolder(viewHolder: BaseViewHolder) {}

    open fun setLayoutParams(viewHolder: BaseViewHolder) {}

    companion object {
        private const val DEFAULT_DIVIDER_SIZE = 1
    }
}
