/*
 * Turns push tags into a flat list of notification rows and turns row toggles back into push tags.
 * getNotificationsItemsList puts tags with an empty sectionId in the general group and the rest in
 * the section group, then rebuilds allItems as the global switch row, a header, the general rows,
 * a second header and the section rows. The global switch state lives in SharedPreferences under
 * the given key. The group lists and allItems are instance state, so the update methods only act
 * on rows from the last getNotificationsItemsList call.
 */
package dk.tv2.nyhedscenter.mypage.notifications

import android.content.SharedPreferences
import dk.tv2.android.core.domain.entity.push.PushTag

/**
 * labels needs at least three entries, read through the indexes below, or createFullList throws.
 */
class NotificationsItemsFactory(
    private val labels: Array<String>,
    private val preferences: SharedPreferences,
    private val globalNotificationsKey: String,
) {

    companion object {
        const val GLOBAL_LABEL_INDEX = 0
        const val GENERAL_LABEL_INDEX = 1
        const val SECTIONS_LABEL_INDEX = 2
    }

    private val generalList: MutableList<NotificationItem> = mutableListOf()
    private val sectionsList: MutableList<NotificationItem> = mutableListOf()
    private val allItems: MutableList<NotificationItem> = mutableListOf()

    /**
     * With two general and three section rows, passing false stores false and returns five tags,
     * all unselected; the rows in allItems are left unchanged.
     */
    fun updatePushTagsForGlobalSettings(checked: Boolean): List<PushTag> {
        preferences.edit().putBoolean(globalNotificationsKey, checked).apply()
        val pushTags: MutableList<PushTag> = mutableListOf()
        generalList.forEach { pushTagItem ->
            pushTags.add(createPushTag(pushTagItem, checked))
        }
        sectionsList.forEach { pushTagItem ->
            pushTags.add(createPushTag(pushTagItem, checked))
        }
        return pushTags
    }

    private fun createPushTag(item: NotificationItem, checked: Boolean): PushTag {
        return PushTag().apply {
            this.tag = item.tag
            this.description = item.description
            this.name = item.title
            this.sectionId = item.sectionId
            this.isPrimary = item.isDefault
            this.isSelected = checked
        }
    }

    fun updatePushTag(item: NotificationItem, checked: Boolean): PushTag {
        val pushTag = PushTag().apply {
            this.tag = item.tag
            this.description = item.description
            this.name = item.title
            this.sectionId = item.sectionId
            this.isSelected = checked
            this.isPrimary = item.isDefault
        }
        updateItemInTheList(pushTag)
        return pushTag
    }

    private fun updateItemInTheList(pushTag: PushTag) {
        // Every row whose tag equals the push tag's tag takes its selection; when none matches,
        // nothing changes.
        allItems.mapIndexed { index, notificationItem ->
            if (notificationItem.tag == pushTag.tag) allItems[index].isSelected = pushTag.isSelected
        }
    }

    fun getNotificationsItemsList(allPushTags: List<PushTag>): List<NotificationItem> {
        // Clearing first makes repeated calls rebuild the groups rather than append duplicate
        // rows.
        generalList.clear()
        sectionsList.clear()
        allPushTags.forEach {
            if (it.sectionId.isEmpty()) createGeneralItem(it) else createSectionItem(it)
        }
        return createFullList()
    }

    /**
     * The row is added to no list, so updatePushTag never changes it and it is missing from
     * allItems.
     */
    fun createNotificationItem(pushTag: PushTag): NotificationItem {
        return addItem(pushTag)
    }

    private fun createFullList(): List<NotificationItem> {
        // allItems itself is returned, not a copy, so later updatePushTag calls change the list
        // the caller already holds.
        allItems.clear()
        allItems.add(createGlobalItem(labels[GLOBAL_LABEL_INDEX]))
        allItems.add(createHeader(labels[GENERAL_LABEL_INDEX]))
        allItems.addAll(generalList)
        allItems.add(createHeader(labels[SECTIONS_LABEL_INDEX]))
        allItems.addAll(sectionsList)
        return allItems
    }

    private fun createGlobalItem(title: String) = NotificationItem(
        isGlobalItem = true,
        isHeader = false,
        title = title,
        isSelected = preferences.getBoolean(globalNotificationsKey, true)
    )

    private fun createHeader(header: String) =
        NotificationItem(isGlobalItem = false, isHeader = true, title = header)

    private fun createGeneralItem(pushTag: PushTag) {
        val item = addItem(pushTag)
        generalList.add(item)
    }

    private fun createSectionItem(pushTag: PushTag) {
        val item = addItem(pushTag)
        sectionsList.add(item)
    }

    private fun addItem(pushTag: PushTag): NotificationItem {
        return NotificationItem(
            isGlobalItem = false,
            isHeader = false,
            title = pushTag.name,
            isSelected = pushTag.isSelected,
            description = pushTag.description,
            tag = pushTag.tag,
            sectionId = pushTag.sectionId,
            isDefault = pushTag.isPrimary
        )
    }
}
