/*
 * Shows a series of terms one at a time in a single fragment container, and
 * ConsentsActivityViewModel decides their order. onCreate reads the terms and config that
 * newInstance packed into the intent, builds the view model through its factory and observes its
 * three outputs. The consent and info outputs replace the visible fragment, and the finish output
 * closes the screen. The fragments report acceptance back through onTermOkClicked. The shared
 * AcceptConsentsSubject gets an error on logout and a completion once the activity is finishing.
 */
package dk.tv2.android.login.consent.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.consent.AcceptConsentsSubject
import dk.tv2.android.login.consent.LogoutError
import dk.tv2.android.login.consent.Term
import dk.tv2.android.login.consent.fragment.ConsentsFragment
import dk.tv2.android.login.consent.fragment.InfoFragment
import dk.tv2.android.loginlibrary.R
import dk.tv2.android.loginlibrary.databinding.ActivityAcceptConsentsBinding

internal class ConsentsActivity : FragmentActivity() {

    private lateinit var model: ConsentsActivityViewModel

    private lateinit var binding: ActivityAcceptConsentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAcceptConsentsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val terms = intent.getParcelableArrayListExtra<Term>(KEY_TERMS)
        val config = intent.getParcelableExtra<Auth0Config>(KEY_CONFIG)
        // The provider reuses an existing view model when the activity is recreated, for example
        // on rotation, so the factory and these extras are only used when no model exists yet.
        model = ViewModelProvider(this, ConsentsActivityViewModel.Factory(terms, config))
            .get(ConsentsActivityViewModel::class.java)
        subscribeToViewModel()
    }

    private fun subscribeToViewModel() {
        onResult(model.finish) {
            finish()
        }
        onResult(model.consent) {
            showConsent(it)
        }
        onResult(model.info) {
            showInfo(it)
        }
    }

    private fun showConsent(term: Term) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, ConsentsFragment.newInstance(term))
            .commit()
    }

    private fun showInfo(term: Term) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, InfoFragment.newInstance(term))
            .commit()
    }

    /**
     * Public so the hosted fragments can pass on the user's confirmation; the model then picks the
     * next term.
     */
    fun onTermOkClicked(term: Term) {
        model.onTermAccepted(term)
    }

    fun onLogoutCLicked() {
        AcceptConsentsSubject.acceptTermsSubject.onError(LogoutError())
        finish()
    }

    override fun onDestroy() {
        // Completing only when isFinishing stops a destroy caused by a configuration change from
        // ending the subject while the flow is still running.
        if (isFinishing) {
            AcceptConsentsSubject.acceptTermsSubject.onComplete()
        }
        super.onDestroy()
    }

    /**
     * Back presses are ignored, so the screen closes only through the model's finish signal or
     * logout.
     */
    override fun onBackPressed() {
        // Do nothing
    }

    companion object {
        private const val KEY_CONFIG = "key.config"
        private const val KEY_TERMS = "key.terms"

        fun newInstance(
            context: Context,
            terms: List<Term>,
            config: Auth0Config
        ): Intent {
            return Intent(context, ConsentsActivity::class.java).apply {
                putParcelableArrayListExtra(KEY_TERMS, ArrayList(terms))
                putExtra(KEY_CONFIG, config)
            }
        }
    }

    /**
     * Observers follow this activity's lifecycle, and null values are dropped before they reach
     * the action.
     */
    private fun <T> onResult(liveData: LiveData<T>, action: (T) -> Unit) {
        liveData.observe(
            this,
            Observer {
                if (it != null) action(it)
            }
        )
    }
}
