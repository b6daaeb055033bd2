/*
 * Gives code that Hilt does not inject access to two singleton bindings, the app environment and
 * the widget repository. It does this through Context extension properties that look up the entry
 * point from the application.
 */
package dk.tv2.android.core.editorial.ui.widget.teaser

import android.content.Context

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import dk.tv2.android.core.common.network.AppEnvironment
import dk.tv2.android.core.editorial.domain.repository.widget.TeaserHomeScreenWidgetRepository

@EntryPoint
@InstallIn(SingletonComponent::class)
interface TeaserHomeScreenWidgetEntryPoint {
    fun appEnvironment(): AppEnvironment

    fun teaserAppWidgetRepository(): TeaserHomeScreenWidgetRepository

    companion object {

        /**
         * Each read looks up the entry point again from the application context, since the getter
         * has no backing field to cache it.
         */
        val Context.appEnvironment: AppEnvironment
            get() {
                val hiltEntryPoint =
                    EntryPointAccessors.fromApplication(this, TeaserHomeScreenWidgetEntryPoint::class.java)
                return hiltEntryPoint.appEnvironment()
            }

        /**
         * Same lookup as appEnvironment, returning the repository bound in SingletonComponent.
         */
        val Context.teaserHomeScreenWidgetRepository: TeaserHomeScreenWidgetRepository
            get() {
                val hiltEntryPoint =
                    EntryPointAccessors.fromApplication(this, TeaserHomeScreenWidgetEntryPoint::class.java)
                return hiltEntryPoint.teaserAppWidgetRepository()
            }
    }
}
