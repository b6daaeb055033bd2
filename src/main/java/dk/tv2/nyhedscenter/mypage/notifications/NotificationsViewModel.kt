/*
 * Turns stored push tags into notification list items and writes the user's toggles back to the
 * repository, publishing the results through two LiveData streams. onViewReady loads the full
 * list. onSectionChecked rebuilds the whole list when the global item changes. Otherwise it emits
 * one updated item with its adapter position, so only that row needs refreshing.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dk.tv2.android.core.domain.usecase.push.PushTagRepository

class NotificationsViewModel(
    private val pushTagRepository: PushTagRepository,
    private val notificationsItemsFactory: NotificationsItemsFactory
) : ViewModel() {
    private val _notificationsItemsList = MutableLiveData<List<NotificationItem>>()
    val notificationsItemsList: LiveData<List<NotificationItem>> = _notificationsItemsList

    private val _notificationItem = MutableLiveData<Pair<NotificationItem, Int>>()
    val notificationItem: LiveData<Pair<NotificationItem, Int>> = _notificationItem

    fun onViewReady() {
        val pushTags = pushTagRepository.getAllPushTags()
        val items = notificationsItemsFactory.getNotificationsItemsList(pushTags)
        _notificationsItemsList.postValue(items)
    }

    fun onSectionChecked(item: NotificationItem, position: Int) {
        // The new state is read from item.isSelected and is not toggled here.
        val isChecked = item.isSelected
        if (item.isGlobalItem) {
            // A global toggle can change every tag, so all returned tags are saved and the whole
            // list is emitted again.
            val updatedPushTagList = notificationsItemsFactory.updatePushTagsForGlobalSettings(isChecked)
            updatedPushTagList.forEach { pushTagRepository.updatePushTag(it) }
            val newNotificationItems = notificationsItemsFactory.getNotificationsItemsList(updatedPushTagList)
            _notificationsItemsList.postValue(newNotificationItems)
        } else {
            val pushTag = notificationsItemsFactory.updatePushTag(item, isChecked)
            pushTagRepository.updatePushTag(pushTag)
            val notificationItem = notificationsItemsFactory.createNotificationItem(pushTag)

            _notificationItem.postValue(Pair(notificationItem, position))
        }
    }
}
