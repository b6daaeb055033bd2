/*
 * Lists sections from the sections repository in a RecyclerView and passes taps back through a
 * callback. While attached to a RecyclerView, the adapter observes the repository's section list
 * without a lifecycle owner and stops observing when detached. Each emission replaces the whole
 * item list and redraws every row. A tap runs from the view holder through the adapter, acting as
 * SectionClickListener, to the callback given to the constructor.
 */
package dk.tv2.nyhedscenter.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository
import dk.tv2.android.core.ui.section.SectionClickListener
import dk.tv2.android.core.ui.util.ColorFormatter
import dk.tv2.android.core.ui.util.extension.loadIcon
import dk.tv2.nyhedscenter.R

class WidgetSectionAdapter(private val context: Context, private val sectionClick: (Section) -> Unit) :
    RecyclerView.Adapter<WidgetSectionAdapter.WidgetViewHolder>(), SectionClickListener {

    /**
     * Looked up once, when the adapter is built, from the given context.
     */
    private val sectionsRepository: SectionsRepository = CoreDomain.getSectionController(context).sectionRepository
    private val items: MutableList<Section> = mutableListOf()

    /**
     * Kept as a field so the same instance is passed to both observeForever and removeObserver; a
     * new lambda would not be removed.
     */
    private val sectionsObserver = Observer<List<Section>> { sections ->
        updateSectionItems(sections)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // observeForever has no lifecycle owner, so the observer stays registered until
        // onDetachedFromRecyclerView runs.
        sectionsRepository.observeSectionsList().observeForever(sectionsObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        sectionsRepository.observeSectionsList().removeObserver(sectionsObserver)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WidgetViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return WidgetViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.widget_item_list_section,
                parent,
                false
            ), this
        )
    }

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val section = items[position]
        holder.bind(section)
    }

    /**
     * The parameter shadows the field, hence this.items. An empty list clears every row.
     */
    private fun updateSectionItems(items: List<Section>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onSectionClicked(section: Section) {
        sectionClick.invoke(section)
    }

    class WidgetViewHolder(private val view: View, private val sectionClickListener: SectionClickListener) : RecyclerView.ViewHolder(view) {
        fun bind(section: Section) {
            bindTitle(section.title)
            bindClickListener(section)
            bindIcon(section)
        }

        private fun bindTitle(title: String) {
            val tvTitle = view.findViewById<TextView>(R.id.tvSectionTitle)
            tvTitle.text = title
        }

        private fun bindClickListener(section: Section) {
            // The listener is set again on each bind, so a recycled row reports the section it
            // shows now.
            view.setOnClickListener {
                sectionClickListener.onSectionClicked(section)
            }
        }

        private fun bindIcon(section: Section) {
            view.findViewById<ImageView>(R.id.ivIcon).loadIcon(section.iconUrl)
            // Tints the icon with the color parsed from the section's color value.
            view.findViewById<ImageView>(R.id.ivIcon).setColorFilter(ColorFormatter.parseColor(section.color))
        }
    }

    companion object {
        private const val TAG = "Widget"
    }
}
