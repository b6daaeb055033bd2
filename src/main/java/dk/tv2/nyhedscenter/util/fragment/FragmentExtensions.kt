package dk.tv2.nyhedscenter.util.fragment

import android.content.Context

import androidx.fragment.app.Fragment

import dk.tv2.android.core.common.activity.findActivity
import dk.tv2.nyhedscenter.main.MainActivity

/**
 * Get the [MainActivity] of this [Fragment].
 */
val Fragment.mainActivity get() = requireActivity() as MainActivity

/**
 * Get the [MainActivity] of this [Context].
 */
val Context.mainActivity get() = findActivity() as MainActivity
