/*
 * Exposes the views of either the full or the small next-video layout binding under one set of
 * properties, so the component works with either layout. When a small binding is given it wins;
 * otherwise the full one is used.
 */
package dk.tv2.player.mobile.controls.components.next

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.budiyev.android.circularprogressbar.CircularProgressBar
import dk.tv2.player.mobile.databinding.LayoutNextVideoBinding
import dk.tv2.player.mobile.databinding.LayoutNextVideoSmallBinding

internal class NextVideoComponentBindingWrapper(
    binding: LayoutNextVideoBinding? = null,
    smallBinding: LayoutNextVideoSmallBinding? = null
) {
    private lateinit var _binding: LayoutNextVideoBinding
    private lateinit var _smallBinding: LayoutNextVideoSmallBinding
    /**
     * At least one binding must be passed: with neither, the initializers below read the unset
     * full binding and throw.
     */
    private var isSmall = false

    init {
        if (binding != null) {
            _binding = binding
        }
        if (smallBinding != null) {
            _smallBinding = smallBinding
            isSmall = true
        }
    }

    /**
     * These initializers run after init because they are declared below it, so isSmall is already
     * settled when each view is chosen.
     */
    val root: ConstraintLayout = if (isSmall) _smallBinding.root else _binding.root
    val playNextButton: ImageView = if (isSmall) _smallBinding.playNextButton else _binding.playNextButton
    val cancelNextButton: ImageButton = if (isSmall) _smallBinding.cancelNextButton else _binding.cancelNextButton
    val nextVideoTitleTextView: TextView = if (isSmall) _smallBinding.nextVideoTitleTextView else _binding.nextVideoTitleTextView
    val progressNext: CircularProgressBar = if (isSmall) _smallBinding.progressNext else _binding.progressNext
    val nextVideoImageView: ImageView = if (isSmall) _smallBinding.nextVideoImageView else _binding.nextVideoImageView
}
