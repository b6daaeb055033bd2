package dk.tv2.android.core.sharedsport.domain.network.sse

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module that supplies one shared SSEClient instance through the application-wide singleton
 * component.
 */
@Module
@InstallIn(SingletonComponent::class)
object SSEModule {

    @Singleton
    @Provides
    fun provideSSEClient(): SSEClient {
        return SSEClient()
    }
}
