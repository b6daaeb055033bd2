/*
 * Binds one region to a checkbox row and reports each tap with the checkbox's state after the
 * click.
 */
package dk.tv2.nyhedscenter.mypage.regions

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.entity.region.Region
import dk.tv2.nyhedscenter.R

class RegionViewHolder(
    itemView: View,
    private val clickListener: ((Region, Boolean) -> Unit)
) : RecyclerView.ViewHolder(itemView) {

    fun bind(region: Region) {
        itemView.findViewById<CheckBox>(R.id.regionCheckBox).text = region.title
        itemView.findViewById<CheckBox>(R.id.regionCheckBox).setOnClickListener {
            clickListener.invoke(region, itemView.findViewById<CheckBox>(R.id.regionCheckBox).isChecked)
        }
        // This is set after the listener is attached, but setting isChecked in code does not fire
        // a click listener, so no callback results.
        itemView.findViewById<CheckBox>(R.id.regionCheckBox).isChecked = region.isSelected
    }
}
