/*
 * Binds one ServerItem to its row's RadioButton by setting its label and checked state and wiring
 * a click that reports the row's position and item.
 */
package dk.tv2.nyhedscenter.mypage.develop

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R

class DeveloperModeItemViewHolder(
    itemView: View,
    private val checkedListener: (position: Int, serverItem: ServerItem) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    fun bind(serverItem: ServerItem) {
        itemView.findViewById<RadioButton>(R.id.radioButton).text = serverItem.serverChoice
        // Set on every bind because recycled holders still carry the previous item's checked
        // state.
        itemView.findViewById<RadioButton>(R.id.radioButton).isChecked = serverItem.isSelected
        itemView.findViewById<RadioButton>(R.id.radioButton).setOnClickListener {
            // The position is read when the click happens, so it matches the row's current place
            // and may be NO_POSITION.
            checkedListener(adapterPosition, serverItem)
        }
    }

}
