/*
 * Declares an empty class with no members, state or behavior.
 */
package dk.tv2.android.core.common.parcelable

class ParcelableExtensionsKtExternalSyntheticApiModelOutline0
