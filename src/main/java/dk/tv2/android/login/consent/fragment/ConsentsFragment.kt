/*
 * Shows one Term, passed in through the fragment arguments, as a consent screen with a header, a
 * last-updated date, the consent text and a link that opens the term's conditionUrl through an
 * ACTION_VIEW intent. The accept button's enabled state follows the accept radio button, and a
 * click hands the term back to the hosting ConsentsActivity. Logout is sent to that same activity.
 * The fragment must be created through newInstance, because onViewCreated requires the term
 * argument.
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
import dk.tv2.android.loginlibrary.databinding.FregmentConsentBinding

class ConsentsFragment : BaseFragment<FregmentConsentBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FregmentConsentBinding = FregmentConsentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both !! throw if the fragment was built without newInstance or the argument is missing.
        val term = arguments!!.getParcelable<Term>(KEY_TERM)!!
        binding.headerTextView.text = term.description
        // A null validFrom is formatted as an empty string.
        binding.dateTextView.text = getString(R.string.consent_title_last_updated, TimeFormatter.format(term.validFrom ?: "") )
        binding.contentTextView.text = term.consentText
        binding.consentLink.text = term.description
        binding.consentLink.setOnClickListener {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(term.conditionUrl)
            startActivity(i)
        }

        binding.acceptRadioButton.setOnCheckedChangeListener { _, isChecked -> binding.acceptButton.isEnabled = isChecked }

        // The as? cast makes clicks do nothing when the host is any other activity.
        binding.acceptButton.setOnClickListener { (activity as? ConsentsActivity)?.onTermOkClicked(term) }
        binding.logoutButton.setOnClickListener { (activity as? ConsentsActivity)?.onLogoutCLicked() }
    }

    companion object {

        private const val KEY_TERM = "term"

        /**
         * Putting the term in the arguments lets Android restore it when the fragment is
         * recreated.
         */
        fun newInstance(term: Term): ConsentsFragment {
            val args = Bundle()
            args.putParcelable(KEY_TERM, term)
            val fragment = ConsentsFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
