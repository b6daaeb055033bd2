/*
 * Declares the contract between the section presenter, its view and its model. The presenter
 * receives view events (ready with a section id and tab index, retry, article taps, push taps),
 * the view exposes display commands that the presenter calls back, and the model supplies
 * sections, screens and push state as Rx Single or Completable values that the presenter
 * subscribes to.
 */
package dk.tv2.nyhedscenter.sections

import androidx.fragment.app.Fragment
import dk.tv2.android.core.domain.entity.article.Article
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.nyhedscenter.util.presenter.BasePresenter
import io.reactivex.Completable
import io.reactivex.Single

interface SectionContract {
    interface Presenter : BasePresenter<View> {
        /**
         * tabIndex may be -1 when no tab was requested.
         */
        fun onViewReady(sectionId: String, tabIndex: Int)
        fun onShowSectionRequested(section: Section)
        fun onRetryLoadingRequested()
        fun onShowArticleRequested(item: Article, relatedItems: List<Article>, articlePosition: Int)
        fun onPushClicked()
    }

    /**
     * Push methods write to the activity's menu item, so they can only be called after the menu
     * exists.
     */
    interface View {
        fun setSectionTitle(title: String)
        fun showSection(section: Section)
        fun showSectionScreens(screens: List<Pair<String, Fragment>>, focusOn: Int)
        fun showTabs()
        fun showMessage(message: String)
        fun showArticle(item: Article, relatedItems: List<Article>, index: Int)
        fun hideTabs()
        fun reloadSection()
        fun setPushEnabled()
        fun setPushDisabled()
        fun setPushDeActivated()
    }

    /**
     * Rx return types leave threading to the presenter; the activity supplies the main-thread
     * scheduler for results.
     */
    interface Model {
        fun getSelectedSection(): Single<Section>
        fun getScreenItems(): Single<List<Pair<String, Fragment>>>
        fun setSelectedSection(section: Section): Completable
        fun setSelectedSectionById(sectionId: String): Completable
        fun getPushState(): Single<PushesState>
        fun togglePushState(): Single<PushesState>
    }
}
