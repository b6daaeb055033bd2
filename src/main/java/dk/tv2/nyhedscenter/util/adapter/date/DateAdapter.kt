/*
 * Renders day cells in a RecyclerView, each showing the text from getSelectorDay, bold and dark
 * when selected and regular grey otherwise. The adapter owns a mutable list of DateViewData, which
 * callers replace wholesale through update. A tap travels from the ViewHolder's click listener to
 * the adapter's clickListener. That method asks DateViewDataFactory to move the selection to the
 * tapped date, redraws every row and then passes the tapped item to the onClick callback.
 */
package dk.tv2.nyhedscenter.util.adapter.date

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.extensions.getSelectorDay
import dk.tv2.nyhedscenter.R
import kotlinx.android.extensions.LayoutContainer
import org.threeten.bp.LocalDate

class DateAdapter(
    private val dateViewDataFactory: DateViewDataFactory,
    private val onClick: (DateViewData) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Default contents until update is called: nine days, from yesterday to seven days ahead, with
     * only today marked as selected.
     */
    private val items = mutableListOf(
        DateViewData(LocalDate.now().minusDays(1)),
        DateViewData(LocalDate.now(), true),
        DateViewData(LocalDate.now().plusDays(1)),
        DateViewData(LocalDate.now().plusDays(2)),
        DateViewData(LocalDate.now().plusDays(3)),
        DateViewData(LocalDate.now().plusDays(4)),
        DateViewData(LocalDate.now().plusDays(5)),
        DateViewData(LocalDate.now().plusDays(6)),
        DateViewData(LocalDate.now().plusDays(7))
    )

    companion object {
        // Divisor for each cell's width, so seven cells span the screen whatever the number of
        // items.
        const val SELECTOR_SIZE = 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_item_date, parent, false), ::clickListener
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).bind(items[position])

    /**
     * The entries are copied into the owned list, so later changes to the caller's list are not
     * seen here.
     */
    fun update(dates: List<DateViewData>) {
        items.clear()
        items.addAll(dates)
        notifyDataSetChanged()
    }

    /**
     * Selection is recomputed and redrawn before onClick runs, so the callback sees the list
     * already showing the tapped day, though data keeps its old isSelected value.
     */
    private fun clickListener(data: DateViewData) {
        update(dateViewDataFactory.update(items, data.date))
        onClick(data)
    }

    class ViewHolder(
        override val containerView: View,
        private val listener: (DateViewData) -> Unit
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Read when the tap happens, not captured in bind, so a recycled holder reports the item
         * it was bound to last.
         */
        private lateinit var data: DateViewData

        fun bind(item: DateViewData) {
            data = item
            bindText(item.date)
            bindOnClick()
            bindLayoutWidth()
            handleSelectedState(item)
        }

        private fun bindText(item: LocalDate) {
            containerView.findViewById<TextView>(R.id.dayTextView).text = item.getSelectorDay()
        }

        private fun bindOnClick() {
            containerView.setOnClickListener { listener(data) }
        }

        // Each day takes an equal share of the screen width
        private fun bindLayoutWidth() {
            // Uses the full display width: for example, 1080 px / 7 gives 154 px per cell after
            // integer division.
            Resources.getSystem().displayMetrics.widthPixels.run {
                containerView.layoutParams.width = this / SELECTOR_SIZE
            }
        }

        /**
         * Both branches set font and colour because a recycled view keeps the style left by its
         * previous item.
         */
        private fun handleSelectedState(item: DateViewData) {
            if (item.isSelected) {
                setSelectedDayStyle()
            } else {
                setRegularDayStyle()
            }
        }

        private fun setSelectedDayStyle() {
            containerView.findViewById<TextView>(R.id.dayTextView).typeface =
                ResourcesCompat.getFont(containerView.context, R.font.alrightsanslt_bold)
            containerView.findViewById<TextView>(R.id.dayTextView)
                .setTextColor(ContextCompat.getColor(containerView.context, R.color.gray_900))
        }

        private fun setRegularDayStyle() {
            containerView.findViewById<TextView>(R.id.dayTextView).typeface =
                ResourcesCompat.getFont(containerView.context, R.font.alrightsanslt_regular)
            containerView.findViewById<TextView>(R.id.dayTextView)
                .setTextColor(ContextCompat.getColor(containerView.context, R.color.grey_400))
        }
    }
}
