package dk.tv2.android.core.sharedsport.domain.entity.section

/**
 * What a section row does besides opening its section.
 */
sealed interface Action {
    /** Shows information about the section. */
    data object AlertInfo : Action
}
