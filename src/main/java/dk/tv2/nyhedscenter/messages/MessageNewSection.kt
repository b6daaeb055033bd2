/*
 * Builds a big four-second message announcing a new section, where each of its three buttons first
 * marks the section as shown through the repository. The primary button then also selects the
 * section and saves it again. The secondary button opens the section's screen. Close only marks
 * the section as shown.
 */
package dk.tv2.nyhedscenter.messages

import android.content.Context
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.domain.usecase.section.appservice.SectionsRepository
import dk.tv2.android.core.ui.message.MessageConfig
import dk.tv2.android.core.ui.message.MessageType
import dk.tv2.nyhedscenter.sections.SectionActivity

/**
 * Factory class that creates a new [MessageConfig]
 */
object MessageNewSection {

    /**
     * Creates a new Message Config
     */
    fun createMessages(section: Section, repository: SectionsRepository, context: Context): MessageConfig {
        // On the primary path, updateSection runs twice: first with hasBeenShown set, then with
        // isSelected also set.
        return MessageConfig(
            title = "Ny sektion: ${section.title}",
            message = "${section.title} er blevet tilføjet",
            messageType = MessageType.BIG,
            duration = 4,
            primaryOnClick = { // Do and hide
                setSectionShown(section, repository)
                section.isSelected = true
                repository.updateSection(section)

            },
            primaryButtonText = "Tilføj til seneste nyt",
            secondaryOnClick = {
                setSectionShown(section, repository)
                SectionActivity.startActivity(context, section.title, section.sectionId, 0)

            },
            secondaryButtonText = "Gå til sektion",
            closeButtonClick = {
                setSectionShown(section, repository)
            }
        )
    }

    /**
     * Changes the passed section in place before saving it, so the caller's object also ends up
     * with hasBeenShown true.
     */
    fun setSectionShown(section: Section, repository: SectionsRepository) {
        section.hasBeenShown = true
        repository.updateSection(section)
    }
}
