/*
 * Declares the Room database that holds the core and editorial data, and builds it once per
 * process, on first use, through getInstance. Room generates each abstract DAO accessor, and
 * callers read and write through those DAOs. The schema is version 1 with no exported schema file,
 * and the builder falls back to destructive migration. So a version change without a migration
 * recreates the tables, and the stored data is lost.
 */
package dk.tv2.android.core.domain.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import dk.tv2.android.core.domain.data.database.configuration.ConfigurationDao
import dk.tv2.android.core.domain.data.database.configuration.ConfigurationEntity
import dk.tv2.android.core.domain.data.database.endpoint.ServerEndpointDao
import dk.tv2.android.core.domain.data.database.endpoint.ServerEndpointEntity
import dk.tv2.android.core.domain.data.database.featureflag.FeatureFlagDao
import dk.tv2.android.core.domain.data.database.promo.PromoDao
import dk.tv2.android.core.domain.data.database.promo.ShownPromo
import dk.tv2.android.core.domain.data.database.pushtag.PushTagDao
import dk.tv2.android.core.domain.data.database.section.SectionDao
import dk.tv2.android.core.domain.data.database.section.SectionTypeConverters
import dk.tv2.android.core.domain.entity.featureflag.FeatureFlag
import dk.tv2.android.core.domain.entity.push.PushTag
import dk.tv2.android.core.domain.entity.section.appservice.Section
import dk.tv2.android.core.editorial.domain.data.database.article.ArticleDao
import dk.tv2.android.core.editorial.domain.data.database.article.ArticleEntity
import dk.tv2.android.core.editorial.domain.data.database.livepoll.LivePollVoteDao
import dk.tv2.android.core.editorial.domain.data.database.livepoll.LivePollVoteEntity
import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastDao
import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastEntity
import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastEpisodeEntity
import dk.tv2.android.core.editorial.domain.data.database.podcast.episode.PodcastEpisodeDao
import dk.tv2.android.core.editorial.domain.data.database.region.RegionDao
import dk.tv2.android.core.editorial.domain.data.database.region.RegionEntity
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectDao
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectEntity
import dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetDao
import dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetEntity
import dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetSubjectEntity

/**
 * The core library's one database: app configuration, server endpoint, feature flags, push tags
 * and closed promos, the older app service's sections, and the editorial data kept on the device (bookmarks, podcasts and episodes,
 * subjects, regions, live-poll votes, home-screen widgets).
 */
@Database(
    entities = [
        ConfigurationEntity::class,
        ServerEndpointEntity::class,
        FeatureFlag::class,
        PushTag::class,
        ShownPromo::class,
        Section::class,
        ArticleEntity::class,
        PodcastEntity::class,
        PodcastEpisodeEntity::class,
        SubjectEntity::class,
        RegionEntity::class,
        LivePollVoteEntity::class,
        TeaserHomeScreenWidgetEntity::class,
        TeaserHomeScreenWidgetSubjectEntity::class,
        dk.tv2.android.core.domain.entity.article.Article::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Applies to the whole database, so Section's URL tab list is stored as one JSON text column.
 */
@TypeConverters(SectionTypeConverters::class)
abstract class CoreDB : RoomDatabase() {

    abstract fun configurationDao(): ConfigurationDao
    abstract fun serverEndpointDao(): ServerEndpointDao
    abstract fun featureFlags(): FeatureFlagDao
    abstract fun pushTags(): PushTagDao
    abstract fun promos(): PromoDao
    abstract fun appServiceSections(): SectionDao
    /**
     * This is the RegionDao from the core domain package, not the editorial RegionDao returned by
     * regionDao(); the two types share a simple name, hence the full name.
     */
    abstract fun regions(): dk.tv2.android.core.domain.data.database.region.RegionDao
    abstract fun articleDao(): ArticleDao
    abstract fun podcastDao(): PodcastDao
    abstract fun podcastEpisodeDao(): PodcastEpisodeDao
    abstract fun subjectDao(): SubjectDao
    /**
     * The editorial RegionDao, over RegionEntity.
     */
    abstract fun regionDao(): RegionDao
    abstract fun livePollVoteDao(): LivePollVoteDao
    abstract fun teaserHomeScreenWidgetDao(): TeaserHomeScreenWidgetDao
    /**
     * The core domain ArticleDao; articleDao() returns the editorial one. The entity list likewise
     * holds both ArticleEntity and the domain Article.
     */
    abstract fun articles(): dk.tv2.android.core.domain.data.database.article.ArticleDao

    companion object {
        /**
         * The file name on the device; renaming it opens a new, empty database.
         */
        private const val DATABASE_NAME = "core_database"

        /**
         * Volatile lets the unlocked first check see an instance that another thread has fully
         * published.
         */
        @Volatile
        private var instance: CoreDB? = null

        /**
         * The process-wide database; built on first use.
         */
        @JvmStatic
        fun getInstance(context: Context): CoreDB =
            instance ?: synchronized(this) {
                // The second null check inside the lock ensures that two threads which both passed
                // the first check still build only one database. The application context keeps the
                // singleton from holding on to an Activity.
                instance ?: Room.databaseBuilder(context.applicationContext, CoreDB::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration(true)
                    .build()
                    .also { instance = it }
            }
    }
}
