/*
 * Loads the section list when the view model is created and exposes it as a read-only state flow.
 * The fetch result and the developer-mode flag go into a single state update. That update ends
 * loading, sets the error flag from the fetch outcome and, in developer mode, puts an extra
 * "Developer" section first. Clicks come back through the callback stored in the state. The
 * callback either opens the developer screen or forwards the section's deeplink with its title
 * appended.
 */
package dk.tv2.nyhedscenter.sectionlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.tv2.android.core.editorial.domain.data.network.api.SectionEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialViewItemType
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.SectionView
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge
import dk.tv2.android.core.login.domain.usecase.LoginUseCase
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SectionListViewModel @Inject constructor(
    private val sectionApi: SectionEditorialApi,
    private val resolveBridge: CoreResolveBridge,
    private val loginUseCase: LoginUseCase,
) : ViewModel() {
    /**
     * The click handler lives inside the state, so code that renders the state can report clicks
     * without holding this view model.
     */
    private val _state = MutableStateFlow(SectionListState(onSectionItemClick = ::onSectionItemClick))
    val state: StateFlow<SectionListState> = _state.asStateFlow()

    init {
        onCreated()
    }

    private fun onCreated() {
        viewModelScope.launch {
            // A failed fetch is caught rather than thrown, so loading still ends and isError is
            // set instead of the coroutine failing.
            val content = runCatching { sectionApi.getSections() }
            // This read runs only after the fetch has returned, because both calls run one after
            // the other in the same coroutine.
            val isDeveloperModeEnabled = loginUseCase.safeGetIsDeveloperMode()

            _state.update { currentState ->

                // In developer mode, show the section for the developer settings
                val updatedContent = if (isDeveloperModeEnabled) {
                    // On a failed fetch getOrNull gives null, so no Developer section is added and
                    // content stays null even in developer mode.
                    content.getOrNull()?.let { contentData ->
                        val developersection = SectionView(
                            type = EditorialViewItemType.Section,
                            title = "Developer",
                            deeplink = "",
                        )

                        // A null views list is treated as empty, so views [A, B] become
                        // [Developer, A, B] and no views become [Developer].
                        contentData.copy(
                            views = (contentData.views ?: persistentListOf()).toMutableList().apply {
                                add(0, developersection)
                            }
                                .toPersistentList(),
                        )
                    }
                } else {
                    content.getOrNull()
                }

                currentState.copy(
                    isLoading = false,
                    isError = content.isFailure,
                    content = updatedContent,
                )
            }
        }
    }

    /**
     * Items with a null deeplink are ignored. The Developer entry is matched by its title alone,
     * and its empty deeplink still passes the null check.
     */
    private fun onSectionItemClick(sectionItem: SectionView) {
        sectionItem.deeplink?.let {
            if (sectionItem.title == "Developer") {
                resolveBridge.openDevelopSectionScreen()
            } else {
                var route = it
                // For example, deeplink "x?id=1" with title "Local" becomes "x?id=1&title=Local",
                // while a null title leaves the route unchanged.
                sectionItem.title?.let { route += "&title=$it" }
                resolveBridge.onOpenDeepLink(route)
            }
        }
    }
}
