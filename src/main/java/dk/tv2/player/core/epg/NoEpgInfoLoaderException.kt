/*
 * Emitted as the Observable error when no EPG provider exists.
 */
package dk.tv2.player.core.epg

class NoEpgInfoLoaderException : IllegalStateException("No Epg Info Loader")
