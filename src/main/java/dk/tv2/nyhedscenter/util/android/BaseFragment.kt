/*
 * Wires the shared fragment setup. Subclasses supply a layout id that onCreateView inflates, and
 * onCreate loads the default shared preferences. setupToolbar forwards a title and home mode to
 * the hosting activity when that activity implements ToolbarController. The two onResult forms
 * observe LiveData with the fragment as lifecycle owner and pass on only non-null values.
 */
package dk.tv2.nyhedscenter.util.android

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import dk.tv2.nyhedscenter.util.toolbar.ToolbarController

abstract class BaseFragment : ResumableFragment() {

    /**
     * Assigned in onCreate; as a lateinit property, reading it before then throws.
     */
    protected lateinit var preferences : SharedPreferences
    /**
     * Null when the activity is not a ToolbarController, and then setupToolbar does nothing.
     */
    private val toolbarController: ToolbarController? by lazy { activity as? ToolbarController }

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(getLayoutId(), container, false)
    }
    
    protected fun setupToolbar(title: String, isHomeEnabled: Boolean) {
        toolbarController?.let {
            it.setToolbarTitle(title)

            if (isHomeEnabled) {
                it.setHomeModeEnabled()
            } else {
                it.setHomeModeDisabled()
            }
        }
    }
    
    protected fun <T> LiveData<T>.onResult(action: (value: T & Any) -> Unit) {
        // A null value returns early from the observer lambda, so action is called only with
        // non-null values.
        observe(this@BaseFragment, Observer { action(it ?: return@Observer) })
    }

    /**
     * The extension form compiles to a JVM method taking the same LiveData and action parameters,
     * so this overload needs its own JVM name to avoid a signature clash.
     */
    @JvmName("onResultOf")
    protected fun <T> onResult(liveData: LiveData<T>, action: (value: T & Any) -> Unit) = liveData.onResult(action)

}
