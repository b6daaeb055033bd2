/*
 * Models loading editorial content as Loading, Success carrying an EditorialList, or Error
 * carrying the Throwable.
 */
package dk.tv2.android.core.editorial.domain.entity.article

import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialList

sealed class EditorialContentState {
    companion object {
        /**
         * Returns the list only for Success; Loading and Error give null.
         */
        val EditorialContentState.successData: EditorialList?
            get() = (this as? Success)?.data
    }

    data object Loading : EditorialContentState()

    data class Success(val data: EditorialList) : EditorialContentState()

    data class Error(val throwable: Throwable) : EditorialContentState()
}
