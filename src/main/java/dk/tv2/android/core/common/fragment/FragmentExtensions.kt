package dk.tv2.android.core.common.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Adds the fragment on top of containerId and records it on the back stack, so Back removes it.
 */
fun FragmentActivity.addFragmentToStack(fragment: Fragment, @IdRes containerId: Int) {
    supportFragmentManager.beginTransaction()
        .add(containerId, fragment)
        .addToBackStack(fragment::class.java.name)
        .commit()
}

/**
 * Replaces what containerId shows, without a back-stack entry.
 */
fun FragmentActivity.replaceFragment(fragment: Fragment, @IdRes containerId: Int) {
    supportFragmentManager.beginTransaction()
        .replace(containerId, fragment)
        .commit()
}

fun FragmentActivity.popBackStack() {
    supportFragmentManager.popBackStack()
}

fun FragmentActivity.isBackStackEmpty(): Boolean = supportFragmentManager.backStackEntryCount == 0

/**
 * Pops the activity's back stack, which is where addFragmentToStack put this fragment.
 */
fun Fragment.popBackStack() {
    requireActivity().popBackStack()
}
