/*
 * Shows a list of ServerItem rows in a RecyclerView and forwards each row's radio-button clicks to
 * the listener given in the constructor. Every row is inflated from developer_mode_item and filled
 * in by DeveloperModeItemViewHolder.
 */
package dk.tv2.nyhedscenter.mypage.develop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R

class DeveloperModeAdapter(
    private val checkedListener: (position: Int, serverItem: ServerItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<ServerItem> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.developer_mode_item, parent, false)
        return DeveloperModeItemViewHolder(view, checkedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DeveloperModeItemViewHolder).bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * Replaces the whole list instead of merging it, so an empty list clears every row.
     */
    fun setList(list: List<ServerItem>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, which also refreshes the radio buttons' checked states.
        notifyDataSetChanged()
    }
}
