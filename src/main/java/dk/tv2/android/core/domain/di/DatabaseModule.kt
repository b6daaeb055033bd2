/*
 * Hilt bindings, one per application, for the Room database and its DAOs. CoreDB.getInstance
 * builds the database, and every DAO binding asks that same CoreDB for its DAO. All of them
 * therefore read and write one database, and a flow from one DAO sees writes made through another
 * DAO on the same table. Classes get a DAO injected rather than the database, except where they
 * ask for CoreDB itself.
 */
package dk.tv2.android.core.domain.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.domain.data.database.CoreDB
import dk.tv2.android.core.domain.data.database.configuration.ConfigurationDao
import dk.tv2.android.core.domain.data.database.endpoint.ServerEndpointDao
import dk.tv2.android.core.domain.data.database.featureflag.FeatureFlagDao
import dk.tv2.android.core.editorial.domain.data.database.article.ArticleDao
import dk.tv2.android.core.editorial.domain.data.database.livepoll.LivePollVoteDao
import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastDao
import dk.tv2.android.core.editorial.domain.data.database.podcast.episode.PodcastEpisodeDao
import dk.tv2.android.core.editorial.domain.data.database.region.RegionDao
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectDao
import dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetDao
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {

    @Provides
    @Singleton
    fun provideCoreDB(@ApplicationContext context: Context): CoreDB = CoreDB.getInstance(context)

    @Provides
    @Singleton
    fun provideConfigurationDao(coreDB: CoreDB): ConfigurationDao = coreDB.configurationDao()

    @Provides
    @Singleton
    fun provideServerEndpointDao(coreDB: CoreDB): ServerEndpointDao = coreDB.serverEndpointDao()

    /**
     * Taken from CoreDB.featureFlags; FeatureFlagRepository stores and reads the flags through it.
     */
    @Provides
    @Singleton
    fun provideFeatureFlagDao(coreDB: CoreDB): FeatureFlagDao = coreDB.featureFlags()

    @Provides
    @Singleton
    fun provideArticleDao(coreDB: CoreDB): ArticleDao = coreDB.articleDao()

    @Provides
    @Singleton
    fun providePodcastDao(coreDB: CoreDB): PodcastDao = coreDB.podcastDao()

    @Provides
    @Singleton
    fun providePodcastEpisodeDao(coreDB: CoreDB): PodcastEpisodeDao = coreDB.podcastEpisodeDao()

    @Provides
    @Singleton
    fun provideSubjectDao(coreDB: CoreDB): SubjectDao = coreDB.subjectDao()

    @Provides
    @Singleton
    fun provideRegionDao(coreDB: CoreDB): RegionDao = coreDB.regionDao()

    @Provides
    @Singleton
    fun provideLivePollVoteDao(coreDB: CoreDB): LivePollVoteDao = coreDB.livePollVoteDao()

    /**
     * Bound as TeaserHomeScreenWidgetDao; Hilt matches by that type, so the method name does not
     * matter to the classes that inject it.
     */
    @Provides
    @Singleton
    fun provideAppWidgetDao(coreDB: CoreDB): TeaserHomeScreenWidgetDao = coreDB.teaserHomeScreenWidgetDao()
}
