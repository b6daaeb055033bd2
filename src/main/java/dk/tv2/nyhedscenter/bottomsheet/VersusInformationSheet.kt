/*
 * A bottom sheet that shows one text and a close button. newInstance stores the text in the
 * fragment arguments, onViewCreated reads it back and shows it, and the close button dismisses the
 * sheet.
 */
package dk.tv2.nyhedscenter.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dk.tv2.nyhedscenter.R
import dk.tv2.nyhedscenter.databinding.SheetVersusInformationBinding
import dk.tv2.nyhedscenter.util.extension.viewLifecycleLazy

class VersusInformationSheet : BottomSheetDialogFragment() {

    /**
     * The binding wraps the view that onCreateView already inflated and calls requireView, so it
     * must only be used while the view exists, from onViewCreated on.
     */
    private val binding: SheetVersusInformationBinding by viewLifecycleLazy {
        SheetVersusInformationBinding.bind(requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.sheet_versus_information, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there are no arguments or the key is missing, the sheet shows an empty text.
        val text: String = arguments?.getString(KEY_BOTTOMSHEET_TEXT).orEmpty()

        binding.apply {
            bottomSheetInformationTextView.text = text

            closeButton.setOnClickListener {
                dismiss()
            }
        }
    }


    companion object {
        private const val KEY_BOTTOMSHEET_TEXT = "keyBottomSheetText"
        fun newInstance(text: String): VersusInformationSheet {
            val args = Bundle()
            args.putString(KEY_BOTTOMSHEET_TEXT, text)
            val sheet = VersusInformationSheet()
            sheet.arguments = args
            return sheet
        }
    }
}
