/*
 * Names the GrowthBook feature key used for the read-aloud toggle.
 */
package dk.tv2.android.core.login.domain.usecase

const val FEATURE_TOGGLE_READ_ALOUD = "android-read-aloud"
