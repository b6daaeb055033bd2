/*
 * Reads "fit" or "fill" through Gson and gives the matching Compose scaling. Fill means FillWidth,
 * which scales to the width while keeping the aspect ratio.
 */
package dk.tv2.android.core.editorial.domain.data.network.response.viewitem

import androidx.compose.ui.layout.ContentScale
import com.google.gson.annotations.SerializedName

enum class ImageContentMode {
    @SerializedName("fit")
    FIT,
    @SerializedName("fill")
    FILL;

    val contentScale : ContentScale
        get() =
            when(this) {
                FIT ->  ContentScale.Fit
                FILL ->  ContentScale.FillWidth
            }
}
