/*
 * Shows a single consent term in a dialog and lets the user accept it, once the checkbox is
 * ticked, or postpone it. The companion start method sets the term and config directly on the
 * fragment and shows it on a ConsentsActivity. Each button fires its use case on the IO scheduler
 * without waiting for the result, then dismisses the dialog. Any dismissal finishes the hosting
 * activity.
 */
package dk.tv2.android.login.consent

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.Platform
import dk.tv2.android.login.consent.activity.ConsentsActivity
import dk.tv2.android.login.utils.base.BaseDialogFragment
import dk.tv2.android.loginlibrary.databinding.FragmentPermissionBinding

import io.reactivex.schedulers.Schedulers

class PermissionsDialogFragment : BaseDialogFragment<FragmentPermissionBinding>() {
    /**
     * Set only in start, not in arguments. The instance is retained across configuration changes;
     * after process recreation these are null and the fallbacks below apply.
     */
    private var config: Auth0Config? = null
    private var terms: Term? = null
    private val acceptUseCase = AcceptConsentUseCase()
    private val postponeConsentUseCase = PostponeConsentUseCase()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPermissionBinding =
        FragmentPermissionBinding::inflate

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.descriptionTextView.text = terms?.description
        binding.permissionCheckBox.text = terms?.consentText

        // Accept is clickable only while the checkbox is ticked, and unticking it disables the
        // button again.
        binding.permissionCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.acceptButton.isEnabled = isChecked
        }

        binding.acceptButton.setOnClickListener {
            // With no term or config, this sends id 0, empty consent text and Platform.Play.
            acceptUseCase.acceptConsent(
                terms?.id ?: 0, terms?.consentText ?: "", config?.platform ?: Platform.Play
            ).subscribeOn(Schedulers.io()).subscribe()
            // The dialog closes at once and does not wait for the request, which is left running
            // rather than disposed.
            dismiss()
        }

        binding.cancelButton.setOnClickListener {
            postponeConsentUseCase.postponeConsent(
                terms?.conditionType ?: "", terms?.consentText ?: "", config?.platform ?: Platform.Play
            ).subscribeOn(Schedulers.io()).subscribe()
            dismiss()
        }
    }

    /**
     * Finishing here covers accept, cancel and any other dismissal, so the ConsentsActivity closes
     * together with the dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }

    companion object {
        internal fun start(terms: Term, config: Auth0Config, activity: ConsentsActivity) {

            val fragment = PermissionsDialogFragment().apply {
                this.terms = terms
                this.config = config
                retainInstance = true
            }

            fragment.show(activity.supportFragmentManager, "")
        }
    }
}
