/*
 * Binds the log-in row of a list. A visible item gets a wired button and a full-width layout, and
 * a hidden one collapses.
 */
package dk.tv2.nyhedscenter.mypage

import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import dk.tv2.nyhedscenter.R

class LogInViewHolder(itemView: View, private val clickListener: (MyPageItem) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(pageItem: MyPageItem) {
        if (pageItem.isVisible) {
            itemView.findViewById<Button>(R.id.logInButton).setOnClickListener { clickListener.invoke(pageItem) }
            itemView.visibility = View.VISIBLE
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            itemView.visibility = View.GONE
            // Zero size together with GONE keeps the hidden row from taking any space in the list.
            itemView.layoutParams = ViewGroup.LayoutParams(0, 0)
        }
    }
}
