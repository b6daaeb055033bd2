package dk.tv2.android.core.login.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The consent part of the login graph. ConsentUseCase and ConsentScreenViewModel are built from
 * their @Inject constructors over the Tv2Login that [LoginModule] provides, so nothing is bound here.
 */
@Module
@InstallIn(SingletonComponent::class)
object ConsentModule
