/*
 * View holder that carries at most one lifecycle callback, which the adapter pauses and resumes as
 * the holder's view is detached and attached. The nested interfaces create holders, either through
 * one factory or through a provider that picks a factory for each item.
 */
package dk.tv2.android.core.ui.view.refactoring

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var mSimpleLifecycleCallback: ISimpleLifecycleCallback? = null

    fun getContext(): Context {
        return itemView.context
    }

    fun setCallback(simpleLifecycleCallback: ISimpleLifecycleCallback) {
        // Replacing a callback pauses the old one first.
        removeCallback()
        mSimpleLifecycleCallback = simpleLifecycleCallback
    }

    fun removeCallback() {
        if (mSimpleLifecycleCallback != null) {
            mSimpleLifecycleCallback!!.onPause()
            mSimpleLifecycleCallback = null
        }
    }

    fun pauseCallback() {
        // Both this and resumeCallback do nothing when no callback is set.
        if (mSimpleLifecycleCallback != null) {
            mSimpleLifecycleCallback!!.onPause()
        }
    }

    fun resumeCallback() {
        if (mSimpleLifecycleCallback != null) {
            mSimpleLifecycleCallback!!.onResume()
        }
    }

    interface IFactoryProvider {
        fun getFactoryCount(): Int
        /**
         * Returns the item's factory as an index from 0 up to, but not including, getFactoryCount.
         */
        fun getIndexOf(item: BaseRecyclerItem): Int
        fun getFactoryAt(index: Int): IFactory
    }

    interface IFactory {
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder
    }
}
