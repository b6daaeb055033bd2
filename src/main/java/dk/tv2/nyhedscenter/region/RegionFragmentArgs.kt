/*
 * Serializable so that it can be stored under one key in a fragment's arguments bundle.
 */
package dk.tv2.nyhedscenter.region

import java.io.Serializable

data class RegionFragmentArgs(
    val shouldNavigateToHome: Boolean,
) : Serializable
