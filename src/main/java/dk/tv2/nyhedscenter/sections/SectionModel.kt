/*
 * Keeps the selected section in memory and exposes it, its tab screens and its push subscription
 * as deferred Rx sources. No work happens until a subscriber arrives. A setter's Completable must
 * therefore complete before a getter is subscribed, or the getter sees the old section. Push state
 * and toggling go through PushTagRepository, keyed by the selected section's id.
 */
package dk.tv2.nyhedscenter.sections

import androidx.fragment.app.Fragment

import dk.tv2.android.core.domain.entity.push.PushState
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.usecase.push.PushTagRepository
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository

import io.reactivex.Completable
import io.reactivex.Single

class SectionModel(private val pushController: PushTagRepository,
                   private val sectionScreensProvider: SectionScreensProvider,
                   private val sectionsController: SectionsRepository) : SectionContract.Model {

    /**
     * This stays null until a setter completes. With no section set, getSelectedSection's callable
     * returns null, and RxJava signals that as an error rather than emitting it.
     */
    private var section: Section? = null


    override fun setSelectedSection(section: Section): Completable {
        return Completable.fromAction {this.section = section }
    }


    override fun getSelectedSection(): Single<Section> {
        return Single.fromCallable { section }
    }


    override fun setSelectedSectionById(sectionId: String): Completable {
        return Completable.fromAction {
            section = sectionsController.getSection(sectionId)
        }
    }

    override fun getScreenItems(): Single<List<Pair<String, Fragment>>> {
        // With no section, the provider returns an empty list, so no tabs are shown.
        return Single.fromCallable { sectionScreensProvider.getScreenForSection(section) }
    }

    override fun getPushState(): Single<PushesState> {
        return Single.fromCallable {
            // With no section, the lookup uses an empty id. Any state other than the two below
            // reads as unsubscribed with no push to offer.
            when (pushController.getPushStateForSection(section?.sectionId ?: "")) {
                PushState.PUSH_STATE_UNSUBSCRIBED -> PushesState(false)
                PushState.PUSH_STATE_SUBSCRIBED -> PushesState(true)
                else -> PushesState(false, pushExists = false)
            }
        }
    }

    override fun togglePushState(): Single<PushesState> {
        return Single.fromCallable {
            val pushTag = pushController.getPushTagForSection(section?.sectionId ?: "")
            // The current flag is flipped and then persisted, so each call reverses the previous
            // one. For example, false becomes true, and the result is PushesState(true, title).
            pushTag.isSelected = pushTag.isSelected.not()
            pushController.updatePushTag(pushTag)
            PushesState(pushTag.isSelected, section?.title ?: "")
        }
    }
}
