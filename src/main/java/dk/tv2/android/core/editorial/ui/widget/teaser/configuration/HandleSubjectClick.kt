package dk.tv2.android.core.editorial.ui.widget.teaser.configuration

import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectEntity

/**
 * A click on a subject toggles it for the widget being configured, then the list is read again.
 */
internal suspend fun handleSubjectClick(subject: SubjectEntity, viewModel: TeaserHomeScreenWidgetConfigurationViewModel) {
    viewModel.widgetRepository.setSubjectSelected(
        appWidgetId = viewModel.appWidgetId,
        subjectId = subject.id,
        isSelected = !subject.isSelected,
    )
    viewModel.onRefresh(viewModel.appWidgetId)
}
