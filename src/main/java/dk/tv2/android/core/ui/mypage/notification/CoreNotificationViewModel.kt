package dk.tv2.android.core.ui.mypage.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.domain.entity.push.PushTag
import dk.tv2.android.core.push.domain.usecase.PushTagRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The push topics of the app, primary topics first, and the user's choice of them. The chosen
 * topics reach Airship through the app's AirshipController, which follows the stored tags.
 */
@HiltViewModel
class CoreNotificationViewModel @Inject constructor(
    private val pushTagRepository: PushTagRepository,
) : ViewModel() {

    val pushTags: StateFlow<List<PushTag>> = pushTagRepository.observePushTags()
        .map { tags -> tags.sortedByDescending { it.isPrimary } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun onPushTagClick(pushTag: PushTag, isSelected: Boolean) {
        viewModelScope.launch {
            pushTagRepository.setPushTagSelected(pushTag.tag, isSelected)
        }
    }
}
