/*
 * Author details made Parcelable through @Parcelize, so instances fit into Android Bundles.
 */
package dk.tv2.android.core.domain.entity.article

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Author(
    val displayLink: String,
    val name: String,
    val image: String
) : Parcelable
