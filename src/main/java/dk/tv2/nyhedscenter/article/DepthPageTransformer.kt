/*
 * Declares a private file-level minimum scale factor of 0.75.
 */
package dk.tv2.nyhedscenter.article

private const val MIN_SCALE = 0.75f
