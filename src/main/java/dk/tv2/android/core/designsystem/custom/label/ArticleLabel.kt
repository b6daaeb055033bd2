package dk.tv2.android.core.designsystem.custom.label

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dk.tv2.android.core.designsystem.DynamicColor
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The topic label of an article or teaser: its name, its colours for light and dark, and the list
 * the label opens when tapped.
 */
@Serializable
@Parcelize
data class ArticleLabel(
    @SerializedName(value = "name", alternate = ["text"])
    val name: String,
    @SerializedName(value = "backgroundColor", alternate = ["background"])
    val backgroundColor: DynamicColor? = null,
    @SerializedName(value = "textColor", alternate = ["text_color"])
    val textColor: DynamicColor? = null,
    @SerializedName("listId")
    val listId: String? = null,
) : Parcelable, java.io.Serializable
