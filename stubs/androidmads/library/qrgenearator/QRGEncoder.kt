// Stand-in for androidmads QRGenerator (com.github.androidmads:QRGenerator, JitPack), not served by the registry:
// QRGEncoder, which draws text as a square QR code bitmap in two colours. Encoding is done by ZXing core, the library
// QRGenerator itself is built on (served: com.google.zxing:core).
package androidmads.library.qrgenearator

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

class QRGEncoder(
    private val data: String?,
    private val bundle: Bundle?,
    private val type: String,
    private val dimension: Int,
) {
    private var colorBlack: Int = Color.BLACK
    private var colorWhite: Int = Color.WHITE

    fun setColorBlack(color: Int) {
        colorBlack = color
    }

    fun setColorWhite(color: Int) {
        colorWhite = color
    }

    /** The QR code of the text (type "TEXT_TYPE"), [dimension] pixels square; null when there is nothing to encode. */
    val bitmap: Bitmap?
        get() {
            val contents = data?.takeIf { it.isNotEmpty() && type == TEXT_TYPE } ?: return null
            val matrix = QRCodeWriter().encode(
                contents,
                BarcodeFormat.QR_CODE,
                dimension,
                dimension,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8"),
            )
            val pixels = IntArray(matrix.width * matrix.height) { index ->
                if (matrix.get(index % matrix.width, index / matrix.width)) colorBlack else colorWhite
            }
            return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        }

    private companion object {
        const val TEXT_TYPE = "TEXT_TYPE"
    }
}
