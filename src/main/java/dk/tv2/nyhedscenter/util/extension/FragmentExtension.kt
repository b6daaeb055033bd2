/*
 * Wraps single fragment operations on an activity's support fragment manager, each committed in
 * its own transaction. inTransaction begins a transaction, lets the lambda add operations to it,
 * and commits the transaction the lambda returns. The helpers default to the fragment_container
 * frame id, and only addFragmentToStack records a back-stack entry, so Back undoes just that
 * addition.
 */
package dk.tv2.nyhedscenter.util.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import dk.tv2.nyhedscenter.R

inline fun FragmentManager.inTransaction(func: FragmentTransaction.() -> FragmentTransaction) {
    beginTransaction().func().commit()
}

fun AppCompatActivity.addFragment(
    fragment: Fragment,
    frameId: Int = R.id.fragment_container
) {
    supportFragmentManager.inTransaction { add(frameId, fragment) }
}

fun AppCompatActivity.addFragmentToStack(
    fragment: Fragment,
    frameId: Int = R.id.fragment_container,
    tag: String
) {
    supportFragmentManager.inTransaction { add(frameId, fragment).addToBackStack(tag) }
}

fun AppCompatActivity.replaceFragment(
    fragment: Fragment,
    frameId: Int = R.id.fragment_container
) {
    supportFragmentManager.inTransaction { replace(frameId, fragment) }
}

fun AppCompatActivity.removeFragment(fragment: Fragment) {
    supportFragmentManager.inTransaction { remove(fragment) }
}
