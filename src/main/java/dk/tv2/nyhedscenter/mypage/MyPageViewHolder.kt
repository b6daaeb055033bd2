/*
 * Binds one settings row to its view, showing the title and summary and handling clicks, or
 * collapsing the view when the row is hidden.
 */
package dk.tv2.nyhedscenter.mypage

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.nyhedscenter.R

class MyPageViewHolder(itemView: View, clickListener: ((item: MyPageItem) -> Unit?)) : RecyclerView.ViewHolder(itemView) {

    private val clickListener: (item: MyPageItem) -> Unit? = clickListener

    fun bind(myPageItem: MyPageItem) {
        if (myPageItem.isVisible) {
            itemView.run {
                findViewById<TextView>(R.id.titleTextView).text = myPageItem.title
                findViewById<TextView>(R.id.summaryTextView).text = myPageItem.summary
                setOnClickListener {
                    clickListener(myPageItem)
                }
                // Both values are reset here because a recycled holder may have been collapsed by
                // an earlier hidden row.
                visibility = View.VISIBLE
                layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        } else {
            itemView.visibility = View.GONE
            // Zero size together with GONE keeps a hidden row from taking space in the list.
            itemView.layoutParams = LinearLayout.LayoutParams(0, 0)
        }
    }
}
