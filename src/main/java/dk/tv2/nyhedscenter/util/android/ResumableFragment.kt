/*
 * Fragment base that adds an empty onViewResumed hook for subclasses.
 */
package dk.tv2.nyhedscenter.util.android

import androidx.fragment.app.Fragment

open class ResumableFragment : Fragment() {
    open fun onViewResumed() {}
}
