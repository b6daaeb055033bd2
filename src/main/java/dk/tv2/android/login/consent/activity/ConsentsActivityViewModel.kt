/*
 * Walks a list of terms in order and tells the activity which one to show next, or that the list
 * is done. A cursor moves forward each time showTerms runs. onTermAccepted calls showTerms again
 * only after the use case reports success.
 */
package dk.tv2.android.login.consent.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dk.tv2.android.login.Auth0Config
import dk.tv2.android.login.consent.AcceptConsentUseCase
import dk.tv2.android.login.consent.Term
import dk.tv2.android.login.utils.livedata.SingleLiveData
import io.reactivex.disposables.CompositeDisposable

internal class ConsentsActivityViewModel(
    private val terms: List<Term>,
    private val config: Auth0Config,
    private val acceptConsentUseCase: AcceptConsentUseCase = AcceptConsentUseCase()
) : ViewModel() {

    private val disposables = CompositeDisposable()

    private val _finish = SingleLiveData<Unit>()
    private val _consent = SingleLiveData<Term>()
    private val _info = SingleLiveData<Term>()

    val finish: LiveData<Unit> = _finish
    val consent: LiveData<Term> = _consent
    val info: LiveData<Term> = _info

    /**
     * Index of the next term to show, not of the one currently shown.
     */
    private var activeTermPosition = 0

    /**
     * Blocks a second accept call while one is still pending, such as from a double tap.
     */
    private var acceptInProgress = false

    init {
        // An empty list goes straight to finish without showing anything.
        if (terms.isEmpty()) {
            _finish.postValue(Unit)
        } else {
            showTerms()
        }
    }

    /**
     * Terms whose subtype is neither consent nor info are skipped by recursion. Example with
     * [consent, other, info]: the first call posts index 0 and moves the cursor to 1. The next
     * call reads the other term, moves to 2 and recurses to post info, leaving the cursor at 3. A
     * further call finds 3 is not below the size of 3 and posts finish.
     */
    fun showTerms() {
        if (terms.size > activeTermPosition) {
            val term = terms[activeTermPosition]
            activeTermPosition++
            when(term.conditionSubType) {
                CONSENT -> _consent.postValue(term)
                INFO -> _info.postValue(term)
                else -> showTerms() // Skip the term
            }
        } else {
            _finish.postValue(Unit)
        }
    }

    fun onTermAccepted(term: Term) {
        if (acceptInProgress) return
        acceptInProgress = true
        // On error the flag is cleared but showTerms is not called, so the same term stays on
        // screen and can be accepted again.
        disposables.add(
            acceptConsentUseCase.acceptConsent(
                term.id ?: 0,
                term.consentText ?: "",
                config.platform
            )
                .subscribe(
                    { acceptInProgress = false; showTerms() },
                    { acceptInProgress = false }
                )
        )
    }

    override fun onCleared() {
        // Disposing drops any pending accept call, so its callbacks no longer touch this cleared
        // model.
        disposables.dispose()
        super.onCleared()
    }

    class Factory(
        private val terms: List<Term>,
        private val config: Auth0Config
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ConsentsActivityViewModel(terms, config) as T
        }
    }

    companion object {
        private const val INFO = "info"
        private const val CONSENT = "consent"
    }
}
