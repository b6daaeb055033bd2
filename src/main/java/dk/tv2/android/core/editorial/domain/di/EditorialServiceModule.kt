/*
 * Hilt module in the singleton component that builds each editorial API interface from the
 * Retrofit bound under the name "editorialServiceRetrofit". Every provider has the same shape:
 * Retrofit's create turns the interface into a proxy whose calls become HTTP requests, and
 * @Singleton makes Hilt hand out that one proxy for the whole application. A new API is added with
 * one more method of this shape. If no Retrofit is bound under that name, Dagger rejects the graph
 * when it compiles.
 */
package dk.tv2.android.core.editorial.domain.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.tv2.android.core.editorial.domain.data.network.api.ArticleEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.ElectionEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.LiveBlogEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.LivePollEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.PodcastEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.ResolveEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.SectionEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.SubjectEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.ViewItemEditorialApi
import dk.tv2.android.core.editorial.domain.data.network.api.WidgetEditorialApi
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * The editorial service's APIs, all on the editorial Retrofit (reels are in NetworkModule).
 */
@Module
@InstallIn(SingletonComponent::class)
class EditorialServiceModule {

    /**
     * Supplies the WidgetEditorialApi that TeaserHomeScreenWidgetRepository calls to fetch a
     * widget's teasers.
     */
    @Provides
    @Singleton
    fun provideAppWidgetEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): WidgetEditorialApi =
        retrofit.create(WidgetEditorialApi::class.java)

    @Provides
    @Singleton
    fun provideArticleEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): ArticleEditorialApi =
        retrofit.create(ArticleEditorialApi::class.java)

    /**
     * Supplies ResolveEditorialApi, which ResolveRepository calls to learn what a link points to.
     */
    @Provides
    @Singleton
    fun provideDeeplinkEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): ResolveEditorialApi =
        retrofit.create(ResolveEditorialApi::class.java)

    @Provides
    @Singleton
    fun provideElectionEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): ElectionEditorialApi =
        retrofit.create(ElectionEditorialApi::class.java)

    @Provides
    @Singleton
    fun provideLiveBlogEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): LiveBlogEditorialApi =
        retrofit.create(LiveBlogEditorialApi::class.java)

    /**
     * Supplies the LivePollEditorialApi that LivePollRepository uses to read results and send
     * votes.
     */
    @Provides
    @Singleton
    fun provideLivePollEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): LivePollEditorialApi =
        retrofit.create(LivePollEditorialApi::class.java)

    /**
     * Supplies the PodcastEditorialApi that PodcastRepository reads podcasts from before it merges
     * stored progress.
     */
    @Provides
    @Singleton
    fun providePodcastEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): PodcastEditorialApi =
        retrofit.create(PodcastEditorialApi::class.java)

    @Provides
    @Singleton
    fun provideSectionEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): SectionEditorialApi =
        retrofit.create(SectionEditorialApi::class.java)

    /**
     * Supplies the SubjectEditorialApi that SubjectRepository fetches subjects from to refresh its
     * stored list.
     */
    @Provides
    @Singleton
    fun provideSubjectEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): SubjectEditorialApi =
        retrofit.create(SubjectEditorialApi::class.java)

    @Provides
    @Singleton
    fun provideViewItemEditorialApi(@Named("editorialServiceRetrofit") retrofit: Retrofit): ViewItemEditorialApi =
        retrofit.create(ViewItemEditorialApi::class.java)
}
