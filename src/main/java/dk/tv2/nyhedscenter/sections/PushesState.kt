/*
 * Holds a section's notification on/off flag, title and whether a push exists.
 */
package dk.tv2.nyhedscenter.sections

class PushesState(val isEnabled: Boolean, val sectionTitle: String = "", val pushExists: Boolean = true)
