/*
 * Shows a Term as an information screen with the same header, date and text as the consent screen,
 * but with no radio button and no logout. The link shows the raw conditionUrl and opens it with
 * ACTION_VIEW. Accept hands the term straight to the hosting ConsentsActivity.
 */
package dk.tv2.android.login.consent.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dk.tv2.android.login.consent.Term
import dk.tv2.android.login.consent.activity.ConsentsActivity
import dk.tv2.android.login.utils.base.BaseFragment
import dk.tv2.android.login.utils.date.TimeFormatter
import dk.tv2.android.loginlibrary.R
import dk.tv2.android.loginlibrary.databinding.FragmentInfoBinding

class InfoFragment : BaseFragment<FragmentInfoBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentInfoBinding = FragmentInfoBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the term argument is missing, so the fragment must come from newInstance.
        val term = arguments!!.getParcelable<Term>(KEY_TERM)!!
        binding.headerTextView.text = term.description
        binding.dateTextView.text = getString(R.string.consent_title_last_updated, TimeFormatter.format(term.validFrom ?: "") )
        binding.contentTextView.text = term.consentText
        binding.consentLink.text = term.conditionUrl
        binding.consentLink.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(term.conditionUrl)
            startActivity(i)
        }
        // Nothing gates this button, so accept is clickable at once; the as? cast ignores clicks
        // under any other host.
        binding.acceptButton.setOnClickListener { (activity as? ConsentsActivity)?.onTermOkClicked(term) }
    }

    companion object {

        private const val KEY_TERM = "term"

        /**
         * onViewCreated reads the term back from these arguments under KEY_TERM.
         */
        fun newInstance(term: Term): InfoFragment {
            val args = Bundle()
            args.putParcelable(KEY_TERM, term)
            val fragment = InfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
