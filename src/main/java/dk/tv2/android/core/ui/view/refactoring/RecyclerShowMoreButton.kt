/*
 * Adapter item that shows a titled button wired to the given click listener. It hides its divider
 * and spans all columns in a staggered grid. Its Factory inflates the layout into the nested
 * ViewHolder. The item's class must be registered with that factory, because binding casts the
 * holder to that type.
 */
package dk.tv2.android.core.ui.view.refactoring

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import dk.tv2.android.core.ui.R

class RecyclerShowMoreButton(private val mTitle: String, private val mCallback: View.OnClickListener) : BaseRecyclerItem() {

    init {
        this.isDividerHidden = true
    }

    override fun bindViewHolder(viewHolder: BaseViewHolder) {
        (viewHolder as ViewHolder).showMore.run {
            text = mTitle
            setOnClickListener(mCallback)
        }
    }

    override fun setLayoutParams(viewHolder: BaseViewHolder) {
        val layoutParams = viewHolder.itemView.layoutParams
        // Params from other layout managers are left unchanged.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
            // Assigning the params again makes the view take up the full-span change.
            viewHolder.itemView.layoutParams = layoutParams
        }
    }

    class Factory : BaseViewHolder.IFactory {
        override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder {
            return ViewHolder(inflater.inflate(R.layout.recycler_show_more_button, parent, false))
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var showMore: Button = itemView.findViewById<Button>(R.id.show_more).apply { typeface = Typeface.DEFAULT_BOLD }
    }
}
