/*
 * Holds an image header view item whose getUrl picks one of four image URLs by wide or compact
 * layout and by dark or light mode; the JSON key "alignment" maps to horizontalAlignment.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class ViewItemImageHeader(

    override val ignorable: Boolean? = null,
    override val uuid: String = UUID.randomUUID().toString(),
    override val viewType: EditorialViewItemType = EditorialViewItemType.ImageHeader,

    @SerializedName("alignment")
    val horizontalAlignment: HorizontalAlignment = HorizontalAlignment.CENTER,
    val contentMode: ImageContentMode,
    val darkCompactURL: String,
    val darkWideURL: String,
    val height: Int?,
    val lightCompactURL: String,
    val lightWideURL: String,
    val action: String?

) : EditorialViewItem{

    /**
     * Example: isWide=false and isDark=true gives darkCompactURL, while isWide=false and
     * isDark=false reaches the else branch and gives lightCompactURL.
     */
    fun getUrl(isWide: Boolean, isDark: Boolean) : String{
        return when {
            isWide and isDark -> darkWideURL // Wide Dark Image
            isWide and !isDark -> lightWideURL // Wide Light Image
            !isWide and isDark -> darkCompactURL // Compact Dark Image
            else -> lightCompactURL // Fallback to light mode if no other scenario matches.
        }
    }

}
