/*
 * Hilt bindings, one per application, for Android services taken from the application context and
 * for the I/O coroutine setup. The dispatcher bound under IODispatcher is the one the IOScope
 * scope is built on, so work launched in that scope runs on Dispatchers.IO.
 */
package dk.tv2.android.core.domain.di

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.common.coroutine.IODispatcher
import dk.tv2.android.core.common.coroutine.IOScope
import dk.tv2.android.core.common.playstore.MarketplaceUtils
import dk.tv2.android.core.domain.utils.CustomCoroutineScope
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
class AndroidModule {

    @Provides
    @Singleton
    fun provideResources(@ApplicationContext context: Context): Resources = context.resources

    @Provides
    @Singleton
    fun providePackageManager(@ApplicationContext context: Context): PackageManager = context.packageManager

    /**
     * Gets the PackageManager bound just above.
     */
    @Provides
    @Singleton
    fun provideMarketplaceUtil(packageManager: PackageManager): MarketplaceUtils = MarketplaceUtils(packageManager)

    @Provides
    @Singleton
    @IODispatcher
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * The scope carries a SupervisorJob, so one failed job does not cancel its siblings; nothing
     * in this module ever cancels the scope.
     */
    @Provides
    @Singleton
    @IOScope
    fun provideCustomCoroutineScope(@IODispatcher dispatcher: CoroutineDispatcher): CoroutineScope =
        CustomCoroutineScope(dispatcher)
}
