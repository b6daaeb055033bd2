/*
 * Records shown promos by storing their reference ids through PromoDao and reports a promo as
 * closed when that record exists; insert failures are posted as one-shot error messages.
 */
package dk.tv2.android.core.domain.usecase.promo

import androidx.lifecycle.LiveData
import dk.tv2.android.core.domain.data.database.promo.PromoDao
import dk.tv2.android.core.domain.data.database.promo.ShownPromo
import dk.tv2.android.core.domain.interfaces.IPromoController
import dk.tv2.android.core.domain.utils.CustomCoroutineScope
import dk.tv2.android.core.domain.utils.error.ErrorMessage
import dk.tv2.android.core.domain.utils.livedata.SingleLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

public class PromoRepository(
    private val promoDao: PromoDao,
    private val customCoroutineScope: CoroutineScope = CustomCoroutineScope()
) : IPromoController {

    private val _errorMessage = SingleLiveData<ErrorMessage>()
    public val observeErrorMessage: LiveData<ErrorMessage> = _errorMessage

    override fun isPromoClosed(promoId: String): Boolean {
        // Blocks the caller until the DAO lookup finishes; a stored non-empty referenceId means
        // closed, while a missing row or empty id means open.
        return runBlocking {
            try {
                with(promoDao.getPromo(promoId)?.referenceId) {
                    this?.isNotEmpty() ?: false
                }
            } catch (e: Exception) {
                // A failed lookup counts as closed.
                true
            }
        }
    }

    override fun insert(referenceId: String) {
        try {
            // Returns before the row is written, since the insert runs in a coroutine on the
            // injected scope.
            customCoroutineScope.launch {
                promoDao.insert(ShownPromo(referenceId))
            }
        } catch (e: Exception) {
            _errorMessage.postValue(ErrorMessage("", e.message ?: ""))
        }
    }
}
