/*
 * Shows programme guide events in a RecyclerView, each drawn as past, current or future.
 * updateEpgItems replaces the whole list, getItemViewType compares each event's start and stop
 * with the current time, onCreateViewHolder inflates the matching layout and holder, and
 * onBindViewHolder fills it. Binding the current programme also reports its position through
 * scrollToCurrent.
 */
package dk.tv2.nyhedscenter.tvguide

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.extensions.isAfterNow
import dk.tv2.android.core.domain.extensions.isBeforeNow
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.tvguide.entity.EpgEvent

class EpgAdapter(
    private val onProgramclicked: (EpgEvent) -> Unit,
    private val scrollToCurrent: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val ITEM_IS_IN_PAST = 0
        const val ITEM_IS_NOW = 1
        const val ITEM_IS_IN_FUTURE = 2
    }

    /**
     * Only updateEpgItems changes this list, so the caller's list is copied in rather than kept.
     */
    private val epgItems = arrayListOf<EpgEvent>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_IS_NOW -> {
                val view = inflater.inflate(R.layout.item_epg_now, parent, false)
                EpgNowViewHolder(view, onProgramclicked)
            }
            ITEM_IS_IN_FUTURE -> {
                val view = inflater.inflate(R.layout.item_epg_future, parent, false)
                EpgFutureViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_epg_past, parent, false)
                EpgPastViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return epgItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM_IS_NOW -> {
                (holder as EpgNowViewHolder).bind(epgItems[position])
                // Fires on every bind of the current row, including rebinds after scrolling or a
                // refresh.
                scrollToCurrent(position)
            }
            ITEM_IS_IN_FUTURE -> {
                (holder as EpgFutureViewHolder).bind(epgItems[position])
            }
            else -> {
                (holder as EpgPastViewHolder).bind(epgItems[position])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val epgItem = epgItems[position]
        // The current check must come first, because a running programme also starts before now.
        // At 10:30, a 10:00–11:00 show is NOW, 09:00–10:00 is PAST and 11:00–12:00 is FUTURE.
        return when {
            epgItem.start.isBeforeNow() && epgItem.stop.isAfterNow() -> {
                ITEM_IS_NOW
            }
            epgItem.start.isBeforeNow() -> {
                ITEM_IS_IN_PAST
            }
            else -> {
                ITEM_IS_IN_FUTURE
            }
        }
    }

    fun updateEpgItems(epgItems: List<EpgEvent>) {
        this.epgItems.clear()
        this.epgItems.addAll(epgItems)
        // Rebinds every row, which also works out each row's past, now or future type again
        // against the clock.
        notifyDataSetChanged()
    }
}
