/*
 * Drives a RecyclerView from items whose classes are registered against view-holder factories, and
 * tells a flexible divider decoration whether to show each divider and how big it is. Registering
 * appends factories to one flat list and records, for each item class, the index of its first
 * factory and an optional provider. Each added item is stored with a view type computed from that
 * record, and onCreateViewHolder uses the view type as an index back into the factory list. A
 * class must be registered before its items are added. Attached holders are tracked so that
 * onPause and onResume reach their callbacks.
 */
package dk.tv2.android.core.ui.view.refactoring

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.SimpleArrayMap
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import java.util.Collections

open class BaseRecyclerAdapter :
        RecyclerView.Adapter<BaseViewHolder>(),
        FlexibleDividerDecoration.VisibilityProvider,
        FlexibleDividerDecoration.SizeProvider {

    /**
     * Holders now attached to the window. The attach and detach callbacks add and remove them, and
     * onPause and onResume walk this list.
     */
    private val mViewHolders = arrayListOf<BaseViewHolder>()
    /**
     * Flat list of factories whose indices serve as view types.
     */
    private val mViewHolderFactoryList = arrayListOf<BaseViewHolder.IFactory>()
    /**
     * For each item class, the list index of its first factory and the provider that chooses among
     * its factories, or null when it has a single factory.
     */
    private val mViewHolderFactoryClasses: SimpleArrayMap<Class<out BaseRecyclerItem>, Pair<Int, BaseViewHolder.IFactoryProvider?>> =
            SimpleArrayMap()
    /**
     * Each item paired with its view type, which is computed once when the item is added.
     */
    protected val mItems: MutableList<Pair<BaseRecyclerItem, Int>> = arrayListOf()

    fun registerType(itemClass: Class<out BaseRecyclerItem>, factory: BaseViewHolder.IFactory) {
        // A class that is already registered is ignored, so its first registration stays. With
        // three factories already listed, a new class gets index 3.
        if (!mViewHolderFactoryClasses.containsKey(itemClass)) {
            mViewHolderFactoryClasses.put(itemClass, Pair(mViewHolderFactoryList.size, null))
            mViewHolderFactoryList.add(factory)
        }
    }

    fun registerTypes(
            itemClass: Class<out BaseRecyclerItem>,
            factoryProvider: BaseViewHolder.IFactoryProvider
    ) {
        val factoryCount = factoryProvider.getFactoryCount()
        // Types with a single factory use registerType instead.
        require(factoryCount >= 2) {
            "Factory provider has to provide at least 2 factories."
        }
        if (!mViewHolderFactoryClasses.containsKey(itemClass)) {
            mViewHolderFactoryClasses.put(itemClass,
                    Pair(mViewHolderFactoryList.size, factoryProvider))
            // The provider's factories take consecutive slots: first index 2 with a count of 3
            // fills slots 2, 3 and 4.
            for (i in 0 until factoryCount) {
                mViewHolderFactoryList.add(factoryProvider.getFactoryAt(i))
            }
        }
    }

    // The view type is the index of the type's first factory, offset by the provider's index for the item.
    private fun createItem(item: BaseRecyclerItem): Pair<BaseRecyclerItem, Int> {
        val c: Class<out BaseRecyclerItem> = item.javaClass
        val pair: Pair<Int, BaseViewHolder.IFactoryProvider?>? = mViewHolderFactoryClasses[c]
        require(pair != null) { "Found class " + c.name + " is not a registered type." }
        val factoryProvider: BaseViewHolder.IFactoryProvider? = pair.second
        return if (factoryProvider == null) {
            Pair(item, pair.first)
        } else {
            // With first index 2 and a provider index of 1, the view type is 3. The provider's
            // index must stay below its factory count, or the type lands on another class's
            // factory.
            Pair(item, pair.first!! + factoryProvider.getIndexOf(item))
        }
    }

    fun updateItems(items: List<BaseRecyclerItem>) {
        mItems.clear()
        items.forEach { item ->
            mItems.add(
                    createItem(item)
            )
        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        mItems.clear()
        notifyDataSetChanged()
    }

    fun removeItemAt(index: Int) {
        mItems.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Swapping one step at a time shifts the items in between by one place: moving 1 to 3 in
     * [0,1,2,3] gives [0,2,3,1].
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mItems, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mItems, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    fun addItem(item: BaseRecyclerItem) {
        // Appends after the last item.
        addItem(mItems.size, item)
    }

    fun addItem(index: Int, item: BaseRecyclerItem) {
        mItems.add(index, createItem(item))
        notifyItemInserted(index)
    }

    fun getItemAt(position: Int): BaseRecyclerItem {
        return mItems[position].first!!
    }

    fun onResume() {
        mViewHolders.forEach { viewHolder -> viewHolder.resumeCallback() }
    }

    fun onPause() {
        mViewHolders.forEach { viewHolder -> viewHolder.pauseCallback() }
    }

    fun refreshItems() {
        // Notifies each position separately, which rebinds every item.
        for (i in 0 until itemCount) {
            notifyItemChanged(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is the factory index that getItemViewType returned for the item.
        return mViewHolderFactoryList[viewType].createViewHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        mItems[position].let { pair ->
            pair.first!!.let { recyclerItem ->
                recyclerItem.bindViewHolder(holder)
                // Layout params are applied after binding, on the same holder.
                recyclerItem.setLayoutParams(holder)
            }
        }
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return mItems[position].second!!
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A holder is resumed when attached and paused when detached, so onPause and onResume only
        // reach holders that are on screen.
        holder.resumeCallback()
        mViewHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.pauseCallback()
        mViewHolders.remove(holder)
    }

    override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean =
            if (position in 0 until mItems.size) {
                mItems[position].first!!.isDividerHidden
            } else {
                false
            }

    override fun dividerSize(position: Int, parent: RecyclerView): Int =
            if (position in 0 until mItems.size) {
                mItems[position].first!!.getDividerSize(parent.context)
            } else {
                0
            }
}
