/*
 * Drives a section screen by asking the model to select a section, load its screens and read or
 * toggle push-notification state, then moving each result onto the given scheduler before updating
 * the view through onView. Loading starts in onViewReady. It selects the section by id, combines
 * the screens and the section into one pair, shows the screens, sets the title and then queries
 * push state. A push click toggles the state, refreshes the push indicator and shows a message
 * from the formatter. When any of the three loading paths fails, the view is asked to reload the
 * section.
 */
package dk.tv2.nyhedscenter.sections

import androidx.fragment.app.Fragment
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.nyhedscenter.util.pager.AdjacentTeaserProvider
import dk.tv2.nyhedscenter.util.presenter.BasePresenterImpl
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction

class SectionPresenter(
        private val model: SectionContract.Model,
        private val formatter: PushStateMessageFormatter,
        private val scheduler: Scheduler
) : BasePresenterImpl<SectionContract.View>(), SectionContract.Presenter {

    /**
     * The screens and section are read only after the selection by id finishes, so both belong to
     * the new section, and tabIndex picks the screen to focus.
     */
    override fun onViewReady(sectionId: String, tabIndex: Int) {
        model.setSelectedSectionById(sectionId)
                .andThen(
                        model
                                .getScreenItems()
                                .zipWith(model.getSelectedSection(), zip())
                )
                .observeOn(scheduler)
                .subscribe({ (screens, section) ->
                    updateView(screens, tabIndex)
                    // Push state is queried only after the screens are shown, and its result goes
                    // through updatePushesState.
                    getPushesState()
                    onView { setSectionTitle(section.title) }
                }, {
                    onView { reloadSection() }
                })

    }

    override fun onPushClicked() {
        model.togglePushState()
                .observeOn(scheduler)
                .subscribe { pushState ->
                    updatePushesState(pushState)
                    onView { showMessage(formatter.getMessage(pushState)) }
                }
    }

    override fun onShowSectionRequested(section: Section) {
        model.setSelectedSection(section)
                .observeOn(scheduler)
                .subscribe({
                    onView {
                        showSection(section)
                        onView { hideTabs() }
                    }
                }, {
                    onView { reloadSection() }
                })
    }

    override fun onRetryLoadingRequested() {
        model
                .getSelectedSection()
                .observeOn(scheduler)
                .subscribe({
                    onView {
                        showSection(it)
                        onView { hideTabs() }
                    }
                }, {
                    onView {
                        reloadSection()
                    }
                })
    }

    /**
     * The adjacent teasers for paging are taken from a mutable copy of relatedItems, so the
     * caller's list is not the one handed on.
     */
    override fun onShowArticleRequested(item: Article, relatedItems: List<Article>, articlePosition: Int) {
        onView { showArticle(item, AdjacentTeaserProvider.getAdjacentSectionItems(item, relatedItems.toMutableList()), articlePosition) }
    }

    /**
     * Branch order matters: a missing push shows as deactivated even when isEnabled is true, and
     * only an existing push is shown as enabled or disabled.
     */
    internal fun updatePushesState(pushState: PushesState) {
        when {
            !pushState.pushExists -> onView { setPushDeActivated() }
            pushState.isEnabled -> onView { setPushEnabled() }
            else -> onView { setPushDisabled() }
        }
    }

    private fun getPushesState() {
        model.getPushState()
                .observeOn(scheduler)
                .subscribe { updatePushesState(it) }
    }

    /**
     * Tabs appear only for more than one screen, so two screens show tabs while one or none hide
     * them.
     */
    private fun updateView(screens: List<Pair<String, Fragment>>, focusOn: Int = 0) {
        onView { showSectionScreens(screens, focusOn) }
        if (screens.size > 1) {
            onView { showTabs() }
        } else {
            onView { hideTabs() }
        }
    }

    /**
     * Pairs the screen list with the section so the subscriber in onViewReady can destructure
     * both.
     */
    private fun zip() = BiFunction<List<Pair<String, Fragment>>, Section, Pair<List<Pair<String, Fragment>>, Section>>
    { screens, section -> Pair(screens, section) }
}
