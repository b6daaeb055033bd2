/*
 * Shows the repository's sections in a RecyclerView, one SectionListViewHolder per row, and passes
 * each tapped section through onSectionClicked to the sectionClick lambda given at construction.
 * The adapter starts observing the repository's section LiveData with observeForever as soon as it
 * is built. It registers and removes the same observer when it is attached to or detached from a
 * RecyclerView, and when that RecyclerView's view attaches to or detaches from the window. Every
 * emission rebuilds the item list, adds a local row first for NEWS and SPORT apps, and redraws
 * everything.
 */
package dk.tv2.android.core.ui.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import dk.tv2.android.core.domain.CoreDomain
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.common.util.AppIdentifier
import dk.tv2.android.core.ui.R
import dk.tv2.android.core.ui.section.viewholder.SectionListViewHolder

class SectionListAdapter(
        private val context: Context,
        private val sectionClick: (Section) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionClickListener {

    companion object {
        /**
         * Chosen once, when the companion is first initialised, from the app identifier. It must
         * stay declared above NewsLiveItem, because companion properties initialise in order and
         * that row reads it.
         */
        val title: String = when (CoreDomain.appIdentifier) {
            AppIdentifier.NEWS -> "Se TV 2 News Live & TV-Guide"
            AppIdentifier.SPORT -> "Sendeplan for alt sport"
            else -> "Sendeplan"
        }

        private const val TAG = "Core"
        /**
         * Local row with a fixed id "-1", the bundled icon ("local") tinted live red. It is not
         * from the repository and is put first for NEWS and SPORT apps only.
         */
        private val NewsLiveItem = Section(
                "-1",
                title,
                "",
                "E4002B",
                "local"
        )
    }

    private val sectionsRepository = CoreDomain.getSectionController(context).sectionRepository
    private val items: MutableList<Section> = mutableListOf()
    private val sectionsList = sectionsRepository.observeSectionsList()
    /**
     * One shared observer instance, so every removeObserver call removes exactly what
     * observeForever added. Adding the same instance again while it is registered has no extra
     * effect.
     */
    private val sectionsObserver = Observer<List<Section>>(::updateSectionItems)
    private val windowListener = object : View.OnAttachStateChangeListener {
        // Restores observation after a window detach removed it, so the list catches up with
        // changes made while the view was off screen.
        override fun onViewAttachedToWindow(v: View) = sectionsList.observeForever(sectionsObserver)
        override fun onViewDetachedFromWindow(v: View) = sectionsList.removeObserver(sectionsObserver)
    }

    init {
        // Observation begins before any RecyclerView exists, so rows can be filled before
        // attachment.
        sectionsList.observeForever(sectionsObserver)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(windowListener)
        sectionsList.observeForever(sectionsObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        sectionsList.removeObserver(sectionsObserver)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionListViewHolder = SectionListViewHolder(
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_section, parent, false),
            sectionClickListener = this
    )

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates SectionListViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as SectionListViewHolder).bind(items[position])

    override fun onSectionClicked(section: Section) = sectionClick(section)

    /**
     * Rebuilds the rows from scratch on each emission. For example, with NEWS and three repository
     * sections there are four rows, and the local row is at position 0; any other app gets exactly
     * the three.
     */
    private fun updateSectionItems(items: List<Section>) {
        this.items.clear()
        if (CoreDomain.appIdentifier == AppIdentifier.NEWS || CoreDomain.appIdentifier == AppIdentifier.SPORT) {
            this.items.add(NewsLiveItem)
        }
        this.items.addAll(items)
        notifyDataSetChanged()
    }
}
