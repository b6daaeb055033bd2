/*
 * Provides the app's PreferencesDataStore, which is backed by the core_preferences file through
 * the private coreDataStore delegate.
 */
package dk.tv2.android.core.common.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * DataStore allows one instance per file in a process, hence the delegate and the singleton.
 */
private val Context.coreDataStore: DataStore<Preferences> by preferencesDataStore(name = "core_preferences")

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    // Reading the delegate from applicationContext gives every injected context the same
    // underlying store. Singleton keeps one wrapper around it.
    @Provides
    @Singleton
    fun providePreferencesDataStore(@ApplicationContext context: Context): PreferencesDataStore =
        PreferencesDataStore(context.applicationContext.coreDataStore)
}
