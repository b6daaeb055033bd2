/*
 * Shows MyPageItem rows in a RecyclerView and picks a log-in holder or a preference holder for
 * each row. The item tag decides the type in both getItemViewType and onBindViewHolder, so the
 * cast in binding matches the holder created.
 */
package dk.tv2.nyhedscenter.mypage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.nyhedscenter.R

class MyPageAdapter(private val clickListener: (MyPageItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_PREFERENCE = 0
        const val ITEM_LOG_IN = 1
    }
    private val list = mutableListOf<MyPageItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM_LOG_IN gets a preference holder.
        return when (viewType) {
            ITEM_LOG_IN -> LogInViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.log_in_item, parent, false), clickListener)
            else -> MyPageViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.my_page_preference_item, parent, false), clickListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (list[position].tag == "page_item_log_in") (holder as LogInViewHolder).bind(list[position])
        else (holder as MyPageViewHolder).bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (list[position].tag == "page_item_log_in") ITEM_LOG_IN else ITEM_PREFERENCE
    }

    fun setList(list: List<MyPageItem>) {
        // The given items are copied into the adapter's own list, so later additions to or
        // removals from the caller's list are not seen. The whole list is then redrawn.
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }
}
