/*
 * Declares an empty interface with no endpoints or members.
 */
package dk.tv2.android.core.domain.data.network.api

interface TeasersApi
