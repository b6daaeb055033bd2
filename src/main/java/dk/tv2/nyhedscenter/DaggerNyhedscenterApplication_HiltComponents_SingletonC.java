/*
 * Builds the application's object graph for Hilt. A builder assembles the singleton component from
 * its modules, and nested components for retained activity state, view models, activities,
 * fragments, views and services hang off it, each holding references to its parents. Every
 * component keeps one Provider field per binding. A per-component SwitchingProvider resolves a
 * binding by switching on an integer id and calling the matching module factory or constructor,
 * pulling dependencies from sibling or parent providers only when get() runs. Singleton and
 * retained-activity bindings are mostly wrapped in DoubleCheck, so each is built once and shared,
 * while view-model bindings are rebuilt on every get(). Constructors only register providers, so
 * nothing is created until a consumer first calls get(), and a child component must come from its
 * parent's builder to see that parent's cached instances.
 */
package dk.tv2.nyhedscenter;

import android.app.Activity;
import android.app.Service;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.ExoPlayer;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import dk.tv2.android.core.ad.domain.data.datastore.AdDataStore;
import dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi;
import dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial;
import dk.tv2.android.core.ad.domain.data.network.editorial.viewitem.EditorialAdView;
import dk.tv2.android.core.ad.domain.di.AdModule;
import dk.tv2.android.core.ad.domain.di.AdModule_ProvideAdApiEditorialServiceFactory;
import dk.tv2.android.core.ad.domain.di.AdModule_ProvideAdLoaderFactoryFactory;
import dk.tv2.android.core.ad.domain.di.AdModule_ProvideAudienceSupplierApiFactory;
import dk.tv2.android.core.ad.domain.repository.AdRepository;
import dk.tv2.android.core.ad.domain.usecase.AdUseCase;
import dk.tv2.android.core.ad.domain.util.AdLoaderFactory;
import dk.tv2.android.core.ad.ui.AdViewModel;
import dk.tv2.android.core.ad.ui.AdViewModel_HiltModules;
import dk.tv2.android.core.ad.ui.AdViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.ad.ui.AdViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.analytics.adobe.AdobeMediaUtil;
import dk.tv2.android.core.common.coroutine.CoroutineScopeModule_ProvidesCoroutineScopeFactory;
import dk.tv2.android.core.common.coroutine.DispatcherModule_ProvidesDefaultDispatcherFactory;
import dk.tv2.android.core.common.datastore.DataStoreModule_ProvidePreferencesDataStoreFactory;
import dk.tv2.android.core.common.datastore.PreferencesDataStore;
import dk.tv2.android.core.common.network.AppEnvironment;
import dk.tv2.android.core.common.network.QueryIdentifierInterceptor;
import dk.tv2.android.core.common.playstore.MarketplaceUtils;
import dk.tv2.android.core.common.resolver.ViewResolverService;
import dk.tv2.android.core.common.util.device.DeviceSizeProvider;
import dk.tv2.android.core.domain.data.database.CoreDB;
import dk.tv2.android.core.domain.data.database.configuration.ConfigurationDao;
import dk.tv2.android.core.domain.data.database.endpoint.ServerEndpointDao;
import dk.tv2.android.core.domain.data.database.featureflag.FeatureFlagDao;
import dk.tv2.android.core.domain.data.datastore.CoreDataStore;
import dk.tv2.android.core.domain.data.network.api.ConfigurationApi;
import dk.tv2.android.core.domain.data.network.api.FeatureFlagApi;
import dk.tv2.android.core.domain.di.AndroidModule;
import dk.tv2.android.core.domain.di.AndroidModule_ProvideCustomCoroutineScopeFactory;
import dk.tv2.android.core.domain.di.AndroidModule_ProvideIODispatcherFactory;
import dk.tv2.android.core.domain.di.AndroidModule_ProvideMarketplaceUtilFactory;
import dk.tv2.android.core.domain.di.AndroidModule_ProvidePackageManagerFactory;
import dk.tv2.android.core.domain.di.AndroidModule_ProvideResourcesFactory;
import dk.tv2.android.core.domain.di.DatabaseModule;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideAppWidgetDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideArticleDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideConfigurationDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideCoreDBFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideFeatureFlagDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideLivePollVoteDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvidePodcastDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvidePodcastEpisodeDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideRegionDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideServerEndpointDaoFactory;
import dk.tv2.android.core.domain.di.DatabaseModule_ProvideSubjectDaoFactory;
import dk.tv2.android.core.domain.di.NetworkModule;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideAudienceSupplierServiceRetrofitFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideBrightcovePlaybackApiFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideCoreServiceRetrofitFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideDefaultOkHttpClientFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideDeveloperModeApiFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideEditorialGsonFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideEditorialServiceRetrofitFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideEditorialUllrRetrofitFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideFeatureFlagApiFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideLoggingInterceptorFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideQueryIdentifierInterceptorFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvideSportGsonFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvidesConfigurationsApiFactory;
import dk.tv2.android.core.domain.di.NetworkModule_ProvidesReelsApiFactory;
import dk.tv2.android.core.domain.di.RepositoryModule;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvideAdRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvideAppConfigurationRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvideDeveloperModeRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvideFeatureFlagRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvidePodcastRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvidePushTagRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvideRegionRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvideResolveRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvideServerEndpointRepositoryFactory;
import dk.tv2.android.core.domain.di.RepositoryModule_ProvideTeasersRepositoryFactory;
import dk.tv2.android.core.domain.repository.configuration.ConfigurationRepository;
import dk.tv2.android.core.domain.repository.featureflag.FeatureFlagRepository;
import dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository;
import dk.tv2.android.core.editorial.domain.data.database.article.ArticleDao;
import dk.tv2.android.core.editorial.domain.data.database.livepoll.LivePollVoteDao;
import dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastDao;
import dk.tv2.android.core.editorial.domain.data.database.podcast.episode.PodcastEpisodeDao;
import dk.tv2.android.core.editorial.domain.data.database.region.RegionDao;
import dk.tv2.android.core.editorial.domain.data.database.subject.SubjectDao;
import dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetDao;
import dk.tv2.android.core.editorial.domain.data.network.api.ArticleEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.ElectionEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.LiveBlogEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.LivePollEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.PodcastEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.ReelsEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.ResolveEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.SectionEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.SubjectEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.ViewItemEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.api.WidgetEditorialApi;
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialCountdownItem;
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.EditorialLivePollContent;
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.ElectionDataWidget;
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LabelDisplayMode;
import dk.tv2.android.core.editorial.domain.data.network.response.viewitem.LiveBlogQuestionContent;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideAppWidgetEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideArticleEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideDeeplinkEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideElectionEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideLiveBlogEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideLivePollEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvidePodcastEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideSectionEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideSubjectEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule_ProvideViewItemEditorialApiFactory;
import dk.tv2.android.core.editorial.domain.repository.article.ArticleRepository;
import dk.tv2.android.core.editorial.domain.repository.livepoll.LivePollRepository;
import dk.tv2.android.core.editorial.domain.repository.podcast.PodcastRepository;
import dk.tv2.android.core.editorial.domain.repository.reels.ReelsRepository;
import dk.tv2.android.core.editorial.domain.repository.region.RegionRepository;
import dk.tv2.android.core.editorial.domain.repository.resolve.ResolveRepository;
import dk.tv2.android.core.editorial.domain.repository.subject.SubjectRepository;
import dk.tv2.android.core.editorial.domain.repository.teasers.TeaserRepository;
import dk.tv2.android.core.editorial.domain.repository.widget.TeaserHomeScreenWidgetRepository;
import dk.tv2.android.core.editorial.ui.article.CoreArticleViewModel;
import dk.tv2.android.core.editorial.ui.article.CoreArticleViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.CoreArticleViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.CoreArticleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question.LiveBlogQuestionResources;
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question.LiveBlogQuestionViewModel;
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question.LiveBlogQuestionViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question.LiveBlogQuestionViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question.LiveBlogQuestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownViewModel;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetViewModel;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollViewModel;
import dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck.TeaserDeckViewModel;
import dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck.TeaserDeckViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck.TeaserDeckViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck.TeaserDeckViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.editorial.ui.article.util.liveblog.CoreLiveBlogHandler;
import dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge;
import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel;
import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge;
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewModel;
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationViewModel;
import dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.login.di.LoginModule_ProvideAuth0ConfigFactory;
import dk.tv2.android.core.login.di.LoginModule_ProvideTv2LoginFactory;
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore;
import dk.tv2.android.core.login.domain.data.network.DeveloperModeApi;
import dk.tv2.android.core.login.domain.usecase.ConsentUseCase;
import dk.tv2.android.core.login.domain.usecase.LoginUseCase;
import dk.tv2.android.core.login.domain.usecase.developerMode.DeveloperModeRepository;
import dk.tv2.android.core.login.ui.UiModeViewModel;
import dk.tv2.android.core.login.ui.UiModeViewModel_HiltModules;
import dk.tv2.android.core.login.ui.UiModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.login.ui.UiModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.login.ui.consent.ConsentScreenViewModel;
import dk.tv2.android.core.login.ui.consent.ConsentScreenViewModel_HiltModules;
import dk.tv2.android.core.login.ui.consent.ConsentScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.login.ui.consent.ConsentScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel;
import dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel_HiltModules;
import dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.player.data.network.api.BrightcovePlaybackApi;
import dk.tv2.android.core.player.di.MediaModule;
import dk.tv2.android.core.player.di.MediaModule_ProvideAudioAttributesFactory;
import dk.tv2.android.core.player.di.MediaModule_ProvideNotificationManagerFactory;
import dk.tv2.android.core.player.di.MediaModule_ProvidePlayerFactory;
import dk.tv2.android.core.player.di.MediaModule_ProvideServiceHandlerFactory;
import dk.tv2.android.core.player.di.MediaModule_ProvideSharedPlayerConfigurationFactory;
import dk.tv2.android.core.player.di.MediaModule_ProvideVideoPlayerAnalyticsUtilFactory;
import dk.tv2.android.core.player.entity.CoreVideo;
import dk.tv2.android.core.player.entity.PlayerConfiguration;
import dk.tv2.android.core.player.entity.SharedPlayerConfiguration;
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackService;
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackServiceHandler;
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackService_MembersInjector;
import dk.tv2.android.core.player.service.minifiedplayer.notification.FreeAudioNotificationManager;
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel;
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel_HiltModules;
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayerViewModel;
import dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayerViewModel_HiltModules;
import dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayerViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.push.domain.usecase.PushTagRepository;
import dk.tv2.android.core.sharedsport.domain.di.SharedSportServiceModule;
import dk.tv2.android.core.sharedsport.domain.di.SharedSportServiceModule_ProvideBannerGroupApiFactory;
import dk.tv2.android.core.sharedsport.domain.di.SharedSportServiceModule_ProvideSportSectionApiFactory;
import dk.tv2.android.core.sharedsport.domain.di.SharedSportServiceModule_ProvideUpcomingMatchesApiFactory;
import dk.tv2.android.core.sharedsport.domain.network.api.BannerGroupApi;
import dk.tv2.android.core.sharedsport.domain.network.api.UllrSectionApi;
import dk.tv2.android.core.sharedsport.domain.network.api.UpcomingMatchesApi;
import dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModel;
import dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModelFactory;
import dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModel_HiltModules;
import dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesViewModel;
import dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesViewModelFactory;
import dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesViewModel_HiltModules;
import dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.article.CoreArticleFragment;
import dk.tv2.android.core.ui.bookmark.CoreBookmarkFragment;
import dk.tv2.android.core.ui.bookmark.CoreBookmarkViewModel;
import dk.tv2.android.core.ui.bookmark.CoreBookmarkViewModel_HiltModules;
import dk.tv2.android.core.ui.bookmark.CoreBookmarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.bookmark.CoreBookmarkViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridge;
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel;
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel_HiltModules;
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationBridge;
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationViewModel;
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationViewModel_HiltModules;
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInBridge;
import dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInViewModel;
import dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInViewModel_HiltModules;
import dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.login.darkmode.notloggedin.LoginDarkModeNotLoggedInViewModel;
import dk.tv2.android.core.ui.login.darkmode.notloggedin.LoginDarkModeNotLoggedInViewModel_HiltModules;
import dk.tv2.android.core.ui.login.darkmode.notloggedin.LoginDarkModeNotLoggedInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.login.darkmode.notloggedin.LoginDarkModeNotLoggedInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.login.feature.LoginFeatureBridge;
import dk.tv2.android.core.ui.login.feature.LoginFeatureResources;
import dk.tv2.android.core.ui.login.feature.LoginFeatureViewModel;
import dk.tv2.android.core.ui.login.feature.LoginFeatureViewModel_HiltModules;
import dk.tv2.android.core.ui.login.feature.LoginFeatureViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.login.feature.LoginFeatureViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.mypage.CoreMyPageFragment;
import dk.tv2.android.core.ui.mypage.CoreMyPageViewModel;
import dk.tv2.android.core.ui.mypage.CoreMyPageViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.CoreMyPageViewModel_HiltModules_BindsModule_Bind_LazyMapKey;
import dk.tv2.android.core.ui.mypage.CoreMyPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeFragment;
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeViewModel;
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.mypage.developermode.DeveloperModeViewModel;
import dk.tv2.android.core.ui.mypage.developermode.DeveloperModeViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.developermode.DeveloperModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.mypage.developermode.DeveloperModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.mypage.feedback.CoreFeedbackFragment;
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsFragment;
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsViewModel;
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationFragment;
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationViewModel;
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel;
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel_HiltModules;
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.podcastlist.CorePodcastListFragment;
import dk.tv2.android.core.ui.podcastlist.CorePodcastListViewModel;
import dk.tv2.android.core.ui.podcastlist.CorePodcastListViewModel_HiltModules;
import dk.tv2.android.core.ui.podcastlist.CorePodcastListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.podcastlist.CorePodcastListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel;
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel_HiltModules;
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastFragment;
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastViewModel;
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastViewModel_HiltModules;
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.android.core.ui.reellist.CoreReelListFragment;
import dk.tv2.android.login.Auth0Config;
import dk.tv2.android.login.Tv2Login;
import dk.tv2.nyhedscenter.main.MainActivity;
import dk.tv2.nyhedscenter.main.MainViewModel;
import dk.tv2.nyhedscenter.main.MainViewModel_HiltModules;
import dk.tv2.nyhedscenter.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.nyhedscenter.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.nyhedscenter.region.RegionDialogViewModel;
import dk.tv2.nyhedscenter.region.RegionDialogViewModel_HiltModules;
import dk.tv2.nyhedscenter.region.RegionDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.nyhedscenter.region.RegionDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.nyhedscenter.region.RegionFragment;
import dk.tv2.nyhedscenter.region.RegionViewModel;
import dk.tv2.nyhedscenter.region.RegionViewModel_HiltModules;
import dk.tv2.nyhedscenter.region.RegionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.nyhedscenter.region.RegionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.nyhedscenter.sectionlist.SectionListFragment;
import dk.tv2.nyhedscenter.sectionlist.SectionListViewModel;
import dk.tv2.nyhedscenter.sectionlist.SectionListViewModel_HiltModules;
import dk.tv2.nyhedscenter.sectionlist.SectionListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.nyhedscenter.sectionlist.SectionListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperFragment;
import dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperViewModel;
import dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperViewModel_HiltModules;
import dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.nyhedscenter.sectionlist.section.SectionFragment;
import dk.tv2.nyhedscenter.sectionlist.section.SectionViewModel;
import dk.tv2.nyhedscenter.sectionlist.section.SectionViewModel_HiltModules;
import dk.tv2.nyhedscenter.sectionlist.section.SectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import dk.tv2.nyhedscenter.sectionlist.section.SectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import dk.tv2.nyhedscenter.util.push.AirshipController;
import dk.tv2.nyhedscenter.widget.NewsTeaserHomeScreenWidgetConfigurationFragment;
import dk.tv2.nyhedscenter.widget.NewsTeaserHomeScreenWidgetConfigurationFragment_MembersInjector;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Entry point for creating the application component. The class cannot be instantiated; callers
 * use builder() and receive a SingletonC whose implementation stays private to this file.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerNyhedscenterApplication_HiltComponents_SingletonC {
  // Private so the outer type serves only as a namespace for builder() and the nested component
  // classes.
  private DaggerNyhedscenterApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh, empty Builder. Modules left unset are replaced by default instances
  // in build(), except ApplicationContextModule, which must be supplied.
  public static Builder builder() {
    return new Builder();
  }

  // Collects module instances before the singleton component exists. A field stays null until its
  // setter runs, and build() reads null as "create a no-argument default".
  public static final class Builder {
    /**
     * Null until adModule(...) is called; build() then creates a default. This module backs the ad
     * loader factory, the editorial ad API and the audience API (singleton ids 18, 19, 20).
     */
    private AdModule adModule;

    private AndroidModule androidModule;

    private AppModule appModule;

    /**
     * The one module with no default: build() fails unless it is set. The context and application
     * objects it yields feed ids 0, 1, 9, 14, 16, 18, 41, 52 and 68, and LoginPageViewModel.
     */
    private ApplicationContextModule applicationContextModule;

    private DatabaseModule databaseModule;

    private EditorialServiceModule editorialServiceModule;

    private MediaModule mediaModule;

    private NetworkModule networkModule;

    private RepositoryModule repositoryModule;

    private SharedSportServiceModule sharedSportServiceModule;

    private Builder() {
    }

    /**
     * Rejects null with a NullPointerException from Preconditions.checkNotNull. Calling it again
     * replaces the earlier module, and returning this allows chained calls.
     */
    public Builder adModule(AdModule adModule) {
      this.adModule = Preconditions.checkNotNull(adModule);
      return this;
    }

    /**
     * AndroidModule supplies Resources (16), the IO dispatcher (39) and its coroutine scope (38),
     * PackageManager (52) and the marketplace utility (51).
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    /**
     * AppModule supplies AppEnvironment (id 0) and the view resolver service (id 59) in the
     * singleton switch.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Required before build(). Setting it to null fails here with a NullPointerException; leaving
     * it unset fails later in build() with an IllegalStateException.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * DatabaseModule supplies CoreDB (id 9) and every DAO built from it: ids 8, 27, 29, 32, 34,
     * 37, 45, 46, 48 and 66.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * EditorialServiceModule turns the editorial Retrofit (id 3) into the API interfaces with ids
     * 2, 33, 35, 36, 44, 49, 50, 55, 64 and 65.
     */
    public Builder editorialServiceModule(EditorialServiceModule editorialServiceModule) {
      this.editorialServiceModule = Preconditions.checkNotNull(editorialServiceModule);
      return this;
    }

    /**
     * MediaModule supplies the audio attributes (42), the ExoPlayer (41), the playback service
     * handler (40), the shared player configuration (62), the media analytics utility (63) and the
     * notification manager (68).
     */
    public Builder mediaModule(MediaModule mediaModule) {
      this.mediaModule = Preconditions.checkNotNull(mediaModule);
      return this;
    }

    /**
     * NetworkModule supplies the HTTP stack and its pieces: interceptors (5, 6), OkHttpClient (4),
     * both Gson instances (7, 58), four Retrofit objects (3, 12, 21, 57) and APIs 22, 26, 31, 53
     * and 61.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * RepositoryModule supplies repositories 11, 17, 25, 28, 30, 43, 47 and 54. It also backs the
     * uncached helpers developerModeRepository() and resolveRepository().
     */
    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * SharedSportServiceModule turns the Ullr Retrofit (id 57) into the sport section, banner
     * group and upcoming matches APIs (ids 56, 60, 67).
     */
    public Builder sharedSportServiceModule(SharedSportServiceModule sharedSportServiceModule) {
      this.sharedSportServiceModule = Preconditions.checkNotNull(sharedSportServiceModule);
      return this;
    }

    /**
     * Fills each optional module with a no-argument instance and checks ApplicationContextModule,
     * then hands all ten modules to SingletonCImpl. No binding is constructed during build(); the
     * component's constructor only registers providers.
     */
    public NyhedscenterApplication_HiltComponents.SingletonC build() {
      if (adModule == null) {
        this.adModule = new AdModule();
      }
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Throws IllegalStateException if the application context module was never set. The check
      // runs before any component object exists, so a failure leaves nothing partly built.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (editorialServiceModule == null) {
        this.editorialServiceModule = new EditorialServiceModule();
      }
      if (mediaModule == null) {
        this.mediaModule = new MediaModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (sharedSportServiceModule == null) {
        this.sharedSportServiceModule = new SharedSportServiceModule();
      }
      // Each build() call yields a separate component with its own caches. Two components built
      // from one builder share the module objects but no provided instances.
      return new SingletonCImpl(adModule, androidModule, appModule, applicationContextModule, databaseModule, editorialServiceModule, mediaModule, networkModule, repositoryModule, sharedSportServiceModule);
    }
  }

  // Application-wide component. It holds the modules, one Provider per binding, and helper methods
  // that build uncached objects. Child builders receive this instance so their bindings can read
  // these providers directly.
  private static final class SingletonCImpl extends NyhedscenterApplication_HiltComponents.SingletonC {
    /**
     * Modules are kept after construction because SwitchingProvider.get() and the helper methods
     * read them each time a binding is built. They are not read during construction.
     */
    private final AppModule appModule;

    private final ApplicationContextModule applicationContextModule;

    private final EditorialServiceModule editorialServiceModule;

    private final NetworkModule networkModule;

    private final DatabaseModule databaseModule;

    private final RepositoryModule repositoryModule;

    private final AndroidModule androidModule;

    private final AdModule adModule;

    private final MediaModule mediaModule;

    private final SharedSportServiceModule sharedSportServiceModule;

    /**
     * Self reference passed to every SwitchingProvider and child builder, giving them one handle
     * through which to read this component's providers and helpers.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Id 1, built once from the application context. Every CoreDataStore, AdDataStore and
     * UiModeDataStore this component creates wraps this same instance.
     */
    Provider<PreferencesDataStore> providePreferencesDataStoreProvider;

    /**
     * Id 0, cached. It is read by the editorial, core and Ullr Retrofit builders, the query
     * interceptor, the login configuration, the server endpoint repository and many view models.
     */
    Provider<AppEnvironment> provideAppEnvironmentProvider;

    /**
     * Id 6, cached. It takes only the network module and feeds the shared OkHttpClient.
     */
    Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    /**
     * Id 5, cached. Building it forces AppEnvironment (id 0) to exist first, because its factory
     * takes the environment.
     */
    Provider<QueryIdentifierInterceptor> provideQueryIdentifierInterceptorProvider;

    /**
     * Id 4, cached. It combines the interceptors of ids 5 and 6 and is the one client passed to
     * all four Retrofit builders and to DeveloperModeApi (id 22).
     */
    Provider<OkHttpClient> provideDefaultOkHttpClientProvider;

    /**
     * Id 7, cached. Used by Retrofits 3, 12 and 21 and by DeveloperModeApi. The Ullr Retrofit (57)
     * takes the separate sport Gson (58) instead.
     */
    Provider<Gson> provideEditorialGsonProvider;

    /**
     * Id 3, one of four Retrofit providers. Because all four share the type, consumers are wired
     * to a specific field, never by type. The editorial APIs 2, 19, 33, 35, 36, 44, 49, 50, 53,
     * 55, 64 and 65 read this one.
     */
    Provider<Retrofit> provideEditorialServiceRetrofitProvider;

    /**
     * Id 2, cached. Read by teaserAppWidgetRepository(), which creates a new repository around it
     * on every call.
     */
    Provider<WidgetEditorialApi> provideAppWidgetEditorialApiProvider;

    /**
     * Id 9, the single database object behind every DAO and behind PushTagRepository (id 11).
     */
    Provider<CoreDB> provideCoreDBProvider;

    /**
     * Id 8, cached. It is the widget DAO that teaserAppWidgetRepository() pairs with the widget
     * API.
     */
    Provider<TeaserHomeScreenWidgetDao> provideAppWidgetDaoProvider;

    /**
     * Id 12, the core-service Retrofit. It is read by PushTagRepository (11), ConfigurationApi
     * (26) and FeatureFlagApi (31).
     */
    Provider<Retrofit> provideCoreServiceRetrofitProvider;

    /**
     * Id 11, cached. Built from CoreDB and the core Retrofit, it is the same object held by the
     * push controller (id 10) and by every CoreNotificationViewModel.
     */
    Provider<PushTagRepository> providePushTagRepositoryProvider;

    /**
     * Id 10, cached. The application receives it only through a Lazy, so it is built when the
     * application first asks for it.
     */
    Provider<AirshipController> airshipControllerProvider;

    /**
     * Id 16, cached. Read by the login configuration, LoginFeatureResources,
     * LiveBlogQuestionResources and AdUseCase.
     */
    Provider<Resources> provideResourcesProvider;

    /**
     * Id 15, cached. Derived from AppEnvironment and Resources, and passed both to the login
     * client (14) and directly to LoginUseCase (13).
     */
    Provider<Auth0Config> provideAuth0ConfigProvider;

    /**
     * Id 14, cached. Shared by LoginUseCase and by each ConsentUseCase that ViewModelCImpl builds.
     */
    Provider<Tv2Login> provideTv2LoginProvider;

    /**
     * Id 18, cached. Built from the application context and shared by every AdRepository instance.
     */
    Provider<AdLoaderFactory> provideAdLoaderFactoryProvider;

    /**
     * Id 19, cached. The editorial ad API is built on the editorial Retrofit (id 3).
     */
    Provider<AdDefinitionApiEditorial> provideAdApiEditorialServiceProvider;

    /**
     * Id 21, the audience-supplier Retrofit. Unlike Retrofits 3, 12 and 57, it is built without
     * AppEnvironment.
     */
    Provider<Retrofit> provideAudienceSupplierServiceRetrofitProvider;

    /**
     * Id 20, cached. Built on the audience Retrofit (id 21) and shared by every AdRepository.
     */
    Provider<AudienceSupplierApi> provideAudienceSupplierApiProvider;

    /**
     * Id 17, not cached. Each get() runs the repository factory again with a new AdDataStore.
     * LoginUseCase, DeveloperModeViewModel, CoreMyPageViewModel, the player view models and each
     * AdUseCase therefore hold separate AdRepository objects built over the same shared APIs.
     */
    Provider<AdRepository> provideAdRepositoryProvider;

    /**
     * Id 22, cached. Its only shown consumer is developerModeRepository(), which LoginUseCase
     * calls once.
     */
    Provider<DeveloperModeApi> provideDeveloperModeApiProvider;

    /**
     * Id 23, a scope on the default dispatcher. It is distinct from the IO-dispatcher scope of id
     * 38, and LoginUseCase is its shown consumer.
     */
    Provider<CoroutineScope> providesCoroutineScopeProvider;

    /**
     * Id 13, cached, so every view model, factory and the application that reads it shares one
     * LoginUseCase and the collaborators it captured at first creation.
     */
    Provider<LoginUseCase> loginUseCaseProvider;

    /**
     * Id 24, not cached. Each get() creates a new UiModeDataStore over the shared
     * PreferencesDataStore, so dark-mode view models and UiModeViewModel hold different wrappers
     * of one store.
     */
    Provider<UiModeDataStore> uiModeDataStoreProvider;

    /**
     * Id 26, cached. Built on the core Retrofit (id 12).
     */
    Provider<ConfigurationApi> providesConfigurationsApiProvider;

    /**
     * Id 27, cached. A DAO obtained from the shared CoreDB.
     */
    Provider<ConfigurationDao> provideConfigurationDaoProvider;

    /**
     * Id 25, cached. Combines ConfigurationApi (26) with ConfigurationDao (27), and is handed to
     * the application as a Lazy.
     */
    Provider<ConfigurationRepository> provideAppConfigurationRepositoryProvider;

    /**
     * Id 29, cached. A DAO obtained from the shared CoreDB.
     */
    Provider<ServerEndpointDao> provideServerEndpointDaoProvider;

    /**
     * Id 28, cached. Shared by the application's Lazy and by DeveloperModeViewModel.
     */
    Provider<ServerEndpointRepository> provideServerEndpointRepositoryProvider;

    /**
     * Id 31, cached. Built on the core Retrofit (id 12).
     */
    Provider<FeatureFlagApi> provideFeatureFlagApiProvider;

    /**
     * Id 32, cached. A DAO obtained from the shared CoreDB.
     */
    Provider<FeatureFlagDao> provideFeatureFlagDaoProvider;

    /**
     * Id 30, not cached. Each get() builds a new FeatureFlagRepository over the shared API (31)
     * and DAO (32). The application's Lazy and each CoreMyPageViewModel get separate objects.
     */
    Provider<FeatureFlagRepository> provideFeatureFlagRepositoryProvider;

    /**
     * Id 33, cached. Read by every ArticleRepository that ViewModelCImpl creates.
     */
    Provider<ArticleEditorialApi> provideArticleEditorialApiProvider;

    /**
     * Id 34, cached. Read by every ArticleRepository that ViewModelCImpl creates.
     */
    Provider<ArticleDao> provideArticleDaoProvider;

    /**
     * Id 35, cached. The third network dependency of each ArticleRepository.
     */
    Provider<LiveBlogEditorialApi> provideLiveBlogEditorialApiProvider;

    /**
     * Id 36, cached. Read by both subjectRepository() helpers.
     */
    Provider<SubjectEditorialApi> provideSubjectEditorialApiProvider;

    /**
     * Id 37, cached. Read by both subjectRepository() helpers.
     */
    Provider<SubjectDao> provideSubjectDaoProvider;

    /**
     * Id 39, cached. Its only shown use is to back the scope of id 38.
     */
    Provider<CoroutineDispatcher> provideIODispatcherProvider;

    /**
     * Id 38, the IO-dispatcher scope. Every SubjectRepository built here runs on this scope, not
     * on the default-dispatcher scope of id 23.
     */
    Provider<CoroutineScope> provideCustomCoroutineScopeProvider;

    /**
     * Id 42, cached. It exists only to configure the player of id 41.
     */
    Provider<AudioAttributes> provideAudioAttributesProvider;

    /**
     * Id 41, cached. The single ExoPlayer shared by the service handler (40), the notification
     * manager (68) and FreeAudioPlaybackService, for as long as this component lives.
     */
    Provider<ExoPlayer> providePlayerProvider;

    /**
     * Id 40, cached. The same handler is given to FreeAudioPlayerViewModel,
     * CorePodcastBridgeViewModel, CoreArticleViewModel and the playback service, so they all drive
     * one player.
     */
    Provider<FreeAudioPlaybackServiceHandler> provideServiceHandlerProvider;

    /**
     * Id 44, cached. One of the three inputs of the podcast repository (id 43).
     */
    Provider<PodcastEditorialApi> providePodcastEditorialApiProvider;

    /**
     * Id 45, cached. A DAO obtained from the shared CoreDB.
     */
    Provider<PodcastDao> providePodcastDaoProvider;

    /**
     * Id 46, cached. A DAO obtained from the shared CoreDB.
     */
    Provider<PodcastEpisodeDao> providePodcastEpisodeDaoProvider;

    /**
     * Id 43, cached. Shared by CorePodcastBridgeViewModel, CorePodcastListViewModel and
     * CorePodcastViewModel.
     */
    Provider<PodcastRepository> providePodcastRepositoryProvider;

    /**
     * Id 48, cached. A DAO obtained from the shared CoreDB and the sole input of the region
     * repository (id 47).
     */
    Provider<RegionDao> provideRegionDaoProvider;

    /**
     * Id 47, cached. Shared by both region view models and by TeaserRepository (id 54).
     */
    Provider<RegionRepository> provideRegionRepositoryProvider;

    /**
     * Id 49, cached. Read by resolveRepository(), which creates a new ResolveRepository around it
     * on every call.
     */
    Provider<ResolveEditorialApi> provideDeeplinkEditorialApiProvider;

    /**
     * Id 50, cached. Passed directly to SectionListViewModel and SectionViewModel, with no
     * repository in between.
     */
    Provider<SectionEditorialApi> provideSectionEditorialApiProvider;

    /**
     * Id 52, cached. Taken from the application context and used only to build the marketplace
     * utility (51).
     */
    Provider<PackageManager> providePackageManagerProvider;

    /**
     * Id 51, cached. Its shown consumer is SectionViewModel.
     */
    Provider<MarketplaceUtils> provideMarketplaceUtilProvider;

    /**
     * Id 53, cached. Built by NetworkModule on the editorial Retrofit, and wrapped by every
     * ReelsRepository.
     */
    Provider<ReelsEditorialApi> providesReelsApiProvider;

    /**
     * Id 55, cached. The network input of TeaserRepository (id 54).
     */
    Provider<ViewItemEditorialApi> provideViewItemEditorialApiProvider;

    /**
     * Id 54, cached. Shared by TeaserListViewModel and every TeaserDeckViewModel.
     */
    Provider<TeaserRepository> provideTeasersRepositoryProvider;

    /**
     * Id 58, cached. The Gson instance used only by the Ullr Retrofit (57).
     */
    Provider<Gson> provideSportGsonProvider;

    /**
     * Id 57, the Ullr Retrofit. It is built with the shared client and the sport Gson, and feeds
     * ids 56, 60 and 67.
     */
    Provider<Retrofit> provideEditorialUllrRetrofitProvider;

    /**
     * Id 56, cached. Its shown consumer is TeaserListViewModel.
     */
    Provider<UllrSectionApi> provideSportSectionApiProvider;

    /**
     * Id 59, cached. Built from AppModule alone and read by TeaserListViewModel.
     */
    Provider<ViewResolverService> providesViewResolverServiceProvider;

    /**
     * Id 60, cached. Each BannerGroupViewModel created by its factory reuses this one API.
     */
    Provider<BannerGroupApi> provideBannerGroupApiProvider;

    /**
     * Id 61, cached. Shared by the reel-list and video-player view models.
     */
    Provider<BrightcovePlaybackApi> provideBrightcovePlaybackApiProvider;

    /**
     * Id 62, cached. One configuration object is shared by every reel-list and video-player view
     * model.
     */
    Provider<SharedPlayerConfiguration> provideSharedPlayerConfigurationProvider;

    /**
     * Id 63, cached. CoreVideoPlayerViewModel receives this instance, while the reel-list factory
     * constructs its own utility object instead.
     */
    Provider<AdobeMediaUtil> provideVideoPlayerAnalyticsUtilProvider;

    /**
     * Id 64, cached. Used by each ElectionWidgetViewModel.
     */
    Provider<ElectionEditorialApi> provideElectionEditorialApiProvider;

    /**
     * Id 65, cached. Read by every LivePollRepository created in ViewModelCImpl.
     */
    Provider<LivePollEditorialApi> provideLivePollEditorialApiProvider;

    /**
     * Id 66, cached. A DAO obtained from the shared CoreDB.
     */
    Provider<LivePollVoteDao> provideLivePollVoteDaoProvider;

    /**
     * Id 67, cached. Built on the Ullr Retrofit (57) and used by each UpcomingMatchesViewModel.
     */
    Provider<UpcomingMatchesApi> provideUpcomingMatchesApiProvider;

    /**
     * Id 68, cached. It shares the player of id 41 and is injected into FreeAudioPlaybackService.
     */
    Provider<FreeAudioNotificationManager> provideNotificationManagerProvider;

    /**
     * Stores the modules, then registers all 69 singleton providers (ids 0 to 68) across the three
     * initialize methods. No binding is built here, because neither SwitchingProvider construction
     * nor DoubleCheck.provider calls get().
     */
    SingletonCImpl(AdModule adModuleParam, AndroidModule androidModuleParam,
        AppModule appModuleParam, ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam, EditorialServiceModule editorialServiceModuleParam,
        MediaModule mediaModuleParam, NetworkModule networkModuleParam,
        RepositoryModule repositoryModuleParam, SharedSportServiceModule sharedSportServiceModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.editorialServiceModule = editorialServiceModuleParam;
      this.networkModule = networkModuleParam;
      this.databaseModule = databaseModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.androidModule = androidModuleParam;
      this.adModule = adModuleParam;
      this.mediaModule = mediaModuleParam;
      this.sharedSportServiceModule = sharedSportServiceModuleParam;
      // The split into three methods imposes no ordering between bindings. SwitchingProvider reads
      // sibling fields only inside get(), so a provider registered earlier could depend on one
      // registered later, as long as all three methods finish before any consumer calls get().
      initialize(adModuleParam, androidModuleParam, appModuleParam, applicationContextModuleParam, databaseModuleParam, editorialServiceModuleParam, mediaModuleParam, networkModuleParam, repositoryModuleParam, sharedSportServiceModuleParam);
      initialize2(adModuleParam, androidModuleParam, appModuleParam, applicationContextModuleParam, databaseModuleParam, editorialServiceModuleParam, mediaModuleParam, networkModuleParam, repositoryModuleParam, sharedSportServiceModuleParam);
      initialize3(adModuleParam, androidModuleParam, appModuleParam, applicationContextModuleParam, databaseModuleParam, editorialServiceModuleParam, mediaModuleParam, networkModuleParam, repositoryModuleParam, sharedSportServiceModuleParam);

    }

    /**
     * Uncached helper: every call wraps the shared PreferencesDataStore in a new CoreDataStore.
     * AppEnvironment (0), ServerEndpointRepository (28) and several view models each get their own
     * wrapper over the same store.
     */
    CoreDataStore coreDataStore() {
      return new CoreDataStore(providePreferencesDataStoreProvider.get());
    }

    /**
     * Called only from the AdRepository branch (id 17). Because that provider is uncached, every
     * new AdRepository gets a fresh AdDataStore over the same preferences store.
     */
    AdDataStore adDataStore() {
      return new AdDataStore(providePreferencesDataStoreProvider.get());
    }

    /**
     * Built per call from the cached DeveloperModeApi. Its shown caller is LoginUseCase (id 13),
     * which is itself cached, so one instance ends up held there.
     */
    DeveloperModeRepository developerModeRepository() {
      return RepositoryModule_ProvideDeveloperModeRepositoryFactory.provideDeveloperModeRepository(repositoryModule, provideDeveloperModeApiProvider.get());
    }

    /**
     * Uncached: each call creates a ResolveRepository over the cached deep-link API (id 49).
     * SectionDeveloperViewModel and the article view-model factory each get their own.
     */
    ResolveRepository resolveRepository() {
      return RepositoryModule_ProvideResolveRepositoryFactory.provideResolveRepository(repositoryModule, provideDeeplinkEditorialApiProvider.get());
    }

    /**
     * Builds a new SubjectRepository on every call, on the IO-dispatcher scope of id 38. Its shown
     * caller here is TeaserRepository (id 54); ViewModelCImpl has its own identical helper.
     */
    SubjectRepository subjectRepository() {
      return new SubjectRepository(provideSubjectEditorialApiProvider.get(), provideSubjectDaoProvider.get(), provideCustomCoroutineScopeProvider.get());
    }

    /**
     * First batch: data store, environment, HTTP stack, editorial Retrofit, database, push, login
     * and ad bindings. All of them are cached through DoubleCheck except ids 17 and 24, which stay
     * plain SwitchingProviders and build a new object on every get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AdModule adModuleParam, final AndroidModule androidModuleParam,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam,
        final EditorialServiceModule editorialServiceModuleParam, final MediaModule mediaModuleParam,
        final NetworkModule networkModuleParam, final RepositoryModule repositoryModuleParam,
        final SharedSportServiceModule sharedSportServiceModuleParam) {
      // Registration order differs from id order (1 before 0, 5 before 4). Neither order matters,
      // since an id only selects a switch branch and dependencies are resolved later, inside
      // get().
      this.providePreferencesDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesDataStore>(singletonCImpl, 1));
      this.provideAppEnvironmentProvider = DoubleCheck.provider(new SwitchingProvider<AppEnvironment>(singletonCImpl, 0));
      this.provideQueryIdentifierInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<QueryIdentifierInterceptor>(singletonCImpl, 5));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 6));
      this.provideDefaultOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
      this.provideEditorialGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 7));
      this.provideEditorialServiceRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.provideAppWidgetEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<WidgetEditorialApi>(singletonCImpl, 2));
      this.provideCoreDBProvider = DoubleCheck.provider(new SwitchingProvider<CoreDB>(singletonCImpl, 9));
      this.provideAppWidgetDaoProvider = DoubleCheck.provider(new SwitchingProvider<TeaserHomeScreenWidgetDao>(singletonCImpl, 8));
      this.provideCoreServiceRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 12));
      this.providePushTagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PushTagRepository>(singletonCImpl, 11));
      this.airshipControllerProvider = DoubleCheck.provider(new SwitchingProvider<AirshipController>(singletonCImpl, 10));
      this.provideResourcesProvider = DoubleCheck.provider(new SwitchingProvider<Resources>(singletonCImpl, 16));
      this.provideAuth0ConfigProvider = DoubleCheck.provider(new SwitchingProvider<Auth0Config>(singletonCImpl, 15));
      this.provideTv2LoginProvider = DoubleCheck.provider(new SwitchingProvider<Tv2Login>(singletonCImpl, 14));
      this.provideAdLoaderFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AdLoaderFactory>(singletonCImpl, 18));
      this.provideAdApiEditorialServiceProvider = DoubleCheck.provider(new SwitchingProvider<AdDefinitionApiEditorial>(singletonCImpl, 19));
      this.provideAudienceSupplierServiceRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 21));
      this.provideAudienceSupplierApiProvider = DoubleCheck.provider(new SwitchingProvider<AudienceSupplierApi>(singletonCImpl, 20));
      // Registered without DoubleCheck, so the LoginUseCase built in case 13 keeps whichever
      // AdRepository its own first get() produced, while later consumers receive new ones.
      this.provideAdRepositoryProvider = new SwitchingProvider<>(singletonCImpl, 17);
      this.provideDeveloperModeApiProvider = DoubleCheck.provider(new SwitchingProvider<DeveloperModeApi>(singletonCImpl, 22));
      this.providesCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 23));
      // LoginUseCase is registered after the providers it reads, though only the timing of get()
      // matters. It is cached, so the login client, configuration and scope it captures are fixed
      // for the component's life.
      this.loginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoginUseCase>(singletonCImpl, 13));
      // No DoubleCheck here: each get() yields a new UiModeDataStore, though all of them share the
      // one PreferencesDataStore of id 1.
      this.uiModeDataStoreProvider = new SwitchingProvider<>(singletonCImpl, 24);
    }

    /**
     * Second batch: configuration, endpoint, feature-flag, article, subject, dispatcher, audio
     * playback, podcast, region and deep-link bindings. Only id 30 is left uncached.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AdModule adModuleParam, final AndroidModule androidModuleParam,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam,
        final EditorialServiceModule editorialServiceModuleParam, final MediaModule mediaModuleParam,
        final NetworkModule networkModuleParam, final RepositoryModule repositoryModuleParam,
        final SharedSportServiceModule sharedSportServiceModuleParam) {
      this.providesConfigurationsApiProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationApi>(singletonCImpl, 26));
      this.provideConfigurationDaoProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationDao>(singletonCImpl, 27));
      this.provideAppConfigurationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConfigurationRepository>(singletonCImpl, 25));
      this.provideServerEndpointDaoProvider = DoubleCheck.provider(new SwitchingProvider<ServerEndpointDao>(singletonCImpl, 29));
      this.provideServerEndpointRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ServerEndpointRepository>(singletonCImpl, 28));
      this.provideFeatureFlagApiProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagApi>(singletonCImpl, 31));
      this.provideFeatureFlagDaoProvider = DoubleCheck.provider(new SwitchingProvider<FeatureFlagDao>(singletonCImpl, 32));
      // Uncached like ids 17 and 24, so the application's Lazy and each CoreMyPageViewModel
      // receive separate FeatureFlagRepository objects.
      this.provideFeatureFlagRepositoryProvider = new SwitchingProvider<>(singletonCImpl, 30);
      this.provideArticleEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<ArticleEditorialApi>(singletonCImpl, 33));
      this.provideArticleDaoProvider = DoubleCheck.provider(new SwitchingProvider<ArticleDao>(singletonCImpl, 34));
      this.provideLiveBlogEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<LiveBlogEditorialApi>(singletonCImpl, 35));
      this.provideSubjectEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<SubjectEditorialApi>(singletonCImpl, 36));
      this.provideSubjectDaoProvider = DoubleCheck.provider(new SwitchingProvider<SubjectDao>(singletonCImpl, 37));
      this.provideIODispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 39));
      this.provideCustomCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 38));
      // Audio chain: 42 (attributes) feeds 41 (ExoPlayer), which feeds 40 (service handler). All
      // three are cached, so the handler, the notification manager and the playback service always
      // work on the same player.
      this.provideAudioAttributesProvider = DoubleCheck.provider(new SwitchingProvider<AudioAttributes>(singletonCImpl, 42));
      this.providePlayerProvider = DoubleCheck.provider(new SwitchingProvider<ExoPlayer>(singletonCImpl, 41));
      this.provideServiceHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FreeAudioPlaybackServiceHandler>(singletonCImpl, 40));
      this.providePodcastEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<PodcastEditorialApi>(singletonCImpl, 44));
      this.providePodcastDaoProvider = DoubleCheck.provider(new SwitchingProvider<PodcastDao>(singletonCImpl, 45));
      this.providePodcastEpisodeDaoProvider = DoubleCheck.provider(new SwitchingProvider<PodcastEpisodeDao>(singletonCImpl, 46));
      this.providePodcastRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PodcastRepository>(singletonCImpl, 43));
      this.provideRegionDaoProvider = DoubleCheck.provider(new SwitchingProvider<RegionDao>(singletonCImpl, 48));
      this.provideRegionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RegionRepository>(singletonCImpl, 47));
      this.provideDeeplinkEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<ResolveEditorialApi>(singletonCImpl, 49));
    }

    /**
     * Third batch: section, marketplace, reels, teaser, sport, player support, election, live
     * poll, match and notification bindings. Every provider in this batch is DoubleCheck-wrapped.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final AdModule adModuleParam, final AndroidModule androidModuleParam,
        final AppModule appModuleParam, final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam,
        final EditorialServiceModule editorialServiceModuleParam, final MediaModule mediaModuleParam,
        final NetworkModule networkModuleParam, final RepositoryModule repositoryModuleParam,
        final SharedSportServiceModule sharedSportServiceModuleParam) {
      this.provideSectionEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<SectionEditorialApi>(singletonCImpl, 50));
      this.providePackageManagerProvider = DoubleCheck.provider(new SwitchingProvider<PackageManager>(singletonCImpl, 52));
      this.provideMarketplaceUtilProvider = DoubleCheck.provider(new SwitchingProvider<MarketplaceUtils>(singletonCImpl, 51));
      this.providesReelsApiProvider = DoubleCheck.provider(new SwitchingProvider<ReelsEditorialApi>(singletonCImpl, 53));
      this.provideViewItemEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<ViewItemEditorialApi>(singletonCImpl, 55));
      this.provideTeasersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TeaserRepository>(singletonCImpl, 54));
      // Sport chain: 58 (Gson) feeds 57 (Ullr Retrofit), which feeds 56. Ids 60 and 67 reuse the
      // same cached Retrofit rather than building another.
      this.provideSportGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 58));
      this.provideEditorialUllrRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 57));
      this.provideSportSectionApiProvider = DoubleCheck.provider(new SwitchingProvider<UllrSectionApi>(singletonCImpl, 56));
      this.providesViewResolverServiceProvider = DoubleCheck.provider(new SwitchingProvider<ViewResolverService>(singletonCImpl, 59));
      this.provideBannerGroupApiProvider = DoubleCheck.provider(new SwitchingProvider<BannerGroupApi>(singletonCImpl, 60));
      this.provideBrightcovePlaybackApiProvider = DoubleCheck.provider(new SwitchingProvider<BrightcovePlaybackApi>(singletonCImpl, 61));
      this.provideSharedPlayerConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<SharedPlayerConfiguration>(singletonCImpl, 62));
      this.provideVideoPlayerAnalyticsUtilProvider = DoubleCheck.provider(new SwitchingProvider<AdobeMediaUtil>(singletonCImpl, 63));
      this.provideElectionEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<ElectionEditorialApi>(singletonCImpl, 64));
      this.provideLivePollEditorialApiProvider = DoubleCheck.provider(new SwitchingProvider<LivePollEditorialApi>(singletonCImpl, 65));
      this.provideLivePollVoteDaoProvider = DoubleCheck.provider(new SwitchingProvider<LivePollVoteDao>(singletonCImpl, 66));
      this.provideUpcomingMatchesApiProvider = DoubleCheck.provider(new SwitchingProvider<UpcomingMatchesApi>(singletonCImpl, 67));
      this.provideNotificationManagerProvider = DoubleCheck.provider(new SwitchingProvider<FreeAudioNotificationManager>(singletonCImpl, 68));
    }

    /**
     * Called with the running application instance. It delegates to the private helper that
     * assigns the application's Lazy fields.
     */
    @Override
    public void injectNyhedscenterApplication(NyhedscenterApplication nyhedscenterApplication) {
      injectNyhedscenterApplication2(nyhedscenterApplication);
    }

    /**
     * Returns an empty set: no module contributes a value to this flag, so Hilt's default applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a fresh builder on each call. Every retained component it builds reads this
     * component's cached singletons but gets its own set of bridge objects.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a fresh builder on each call. The service component it builds reads this component's
     * cached player, notification manager and service handler.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Exposes the cached AppEnvironment (id 0) to callers outside the graph. If this is the first
     * request, the call also builds a CoreDataStore over the preferences store.
     */
    @Override
    public AppEnvironment appEnvironment() {
      return provideAppEnvironmentProvider.get();
    }

    /**
     * Not cached: each call constructs a new repository over the shared widget API (id 2) and
     * widget DAO (id 8). TeaserHomeScreenWidgetConfigurationViewModel calls it once per view
     * model.
     */
    @Override
    public TeaserHomeScreenWidgetRepository teaserAppWidgetRepository() {
      return new TeaserHomeScreenWidgetRepository(provideAppWidgetEditorialApiProvider.get(), provideAppWidgetDaoProvider.get());
    }

    /**
     * Hands the application Lazy wrappers instead of instances, so nothing in the network,
     * database or login graph is built at application start. Each object is built only when the
     * application first calls get() on the matching Lazy.
     */
    private NyhedscenterApplication injectNyhedscenterApplication2(
        NyhedscenterApplication instance) {
      NyhedscenterApplication_MembersInjector.injectAirshipController(instance, DoubleCheck.lazy(airshipControllerProvider));
      NyhedscenterApplication_MembersInjector.injectLoginUseCase(instance, DoubleCheck.lazy(loginUseCaseProvider));
      // For cached providers, DoubleCheck.lazy reuses the existing DoubleCheck, so the Lazy shares
      // its instance. For the uncached ids 24, 30 and 17, the new Lazy caches its own object,
      // separate from what other consumers receive.
      NyhedscenterApplication_MembersInjector.injectUiModeDataStore(instance, DoubleCheck.lazy(uiModeDataStoreProvider));
      NyhedscenterApplication_MembersInjector.injectConfigurationRepository(instance, DoubleCheck.lazy(provideAppConfigurationRepositoryProvider));
      NyhedscenterApplication_MembersInjector.injectServerEndpointRepository(instance, DoubleCheck.lazy(provideServerEndpointRepositoryProvider));
      NyhedscenterApplication_MembersInjector.injectFeatureFlagRepository(instance, DoubleCheck.lazy(provideFeatureFlagRepositoryProvider));
      NyhedscenterApplication_MembersInjector.injectPushTagRepository(instance, DoubleCheck.lazy(providePushTagRepositoryProvider));
      NyhedscenterApplication_MembersInjector.injectAdRepository(instance, DoubleCheck.lazy(provideAdRepositoryProvider));
      NyhedscenterApplication_MembersInjector.injectAppEnvironment(instance, DoubleCheck.lazy(provideAppEnvironmentProvider));
      return instance;
    }

    /**
     * One class serves all 69 singleton bindings. The id chosen at registration selects a switch
     * branch, and each branch reads its dependencies through singletonCImpl at call time. Results
     * are cached only when the instance is wrapped in DoubleCheck.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed binding index, 0 to 68, set once in the constructor. Any other value ends in the
       * AssertionError at the switch default.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Builds a new object on every call. The unchecked cast holds because each id is registered
       * under the matching Provider<T> field. One get() can cascade: id 2 asks for Retrofit 3,
       * which pulls AppEnvironment 0 (and through it store 1), OkHttpClient 4 (pulling 5 and 6)
       * and Gson 7, each built once.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // AppEnvironment needs a CoreDataStore, created here by coreDataStore() and held only by
          // the environment. The context is read straight from ApplicationContextModule rather
          // than through a cached provider.
          case 0: // dk.tv2.android.core.common.network.AppEnvironment 
          return (T) AppModule_ProvideAppEnvironmentFactory.provideAppEnvironment(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.coreDataStore());

          // Depends only on the context, so it sits at the bottom of the data-store chain and can
          // be built before anything else.
          case 1: // dk.tv2.android.core.common.datastore.PreferencesDataStore 
          return (T) DataStoreModule_ProvidePreferencesDataStoreFactory.providePreferencesDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Needs only the editorial Retrofit. The first request for it therefore builds the whole
          // editorial HTTP chain (ids 0, 1, 3, 4, 5, 6, 7).
          case 2: // dk.tv2.android.core.editorial.domain.data.network.api.WidgetEditorialApi 
          return (T) EditorialServiceModule_ProvideAppWidgetEditorialApiFactory.provideAppWidgetEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // Combines AppEnvironment, the shared OkHttpClient and the editorial Gson. Case 12
          // receives the same three inputs but calls a different module method, yielding a second,
          // separately cached Retrofit.
          case 3: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideEditorialServiceRetrofitFactory.provideEditorialServiceRetrofit(singletonCImpl.networkModule, singletonCImpl.provideAppEnvironmentProvider.get(), singletonCImpl.provideDefaultOkHttpClientProvider.get(), singletonCImpl.provideEditorialGsonProvider.get());

          // The client is assembled from the query interceptor (5) and the logging interceptor
          // (6). Both are cached, so every Retrofit built on this client shares the same
          // interceptor objects.
          case 4: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideDefaultOkHttpClientFactory.provideDefaultOkHttpClient(singletonCImpl.networkModule, singletonCImpl.provideQueryIdentifierInterceptorProvider.get(), singletonCImpl.provideLoggingInterceptorProvider.get());

          // Needs AppEnvironment, so building the HTTP client forces case 0 to run first if it has
          // not run yet.
          case 5: // dk.tv2.android.core.common.network.QueryIdentifierInterceptor 
          return (T) NetworkModule_ProvideQueryIdentifierInterceptorFactory.provideQueryIdentifierInterceptor(singletonCImpl.networkModule, singletonCImpl.provideAppEnvironmentProvider.get());

          // Needs nothing beyond the network module, so it can be built at any point in the chain.
          case 6: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(singletonCImpl.networkModule);

          // The editorial Gson; it needs only the network module.
          case 7: // com.google.gson.Gson 
          return (T) NetworkModule_ProvideEditorialGsonFactory.provideEditorialGson(singletonCImpl.networkModule);

          // DAO obtained from the cached database. Requesting it builds CoreDB (case 9) first if
          // needed.
          case 8: // dk.tv2.android.core.editorial.domain.data.database.widget.TeaserHomeScreenWidgetDao 
          return (T) DatabaseModule_ProvideAppWidgetDaoFactory.provideAppWidgetDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // The only source of CoreDB. Every DAO case (8, 27, 29, 32, 34, 37, 45, 46, 48, 66) and
          // case 11 read this cached database, so they all operate on one database object.
          case 9: // dk.tv2.android.core.domain.data.database.CoreDB 
          return (T) DatabaseModule_ProvideCoreDBFactory.provideCoreDB(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The push controller is constructed directly, with no module method, around the cached
          // PushTagRepository.
          case 10: // dk.tv2.nyhedscenter.util.push.AirshipController 
          return (T) new AirshipController(singletonCImpl.providePushTagRepositoryProvider.get());

          // Takes the CoreDB itself rather than a DAO, along with the core Retrofit of case 12.
          case 11: // dk.tv2.android.core.push.domain.usecase.PushTagRepository 
          return (T) RepositoryModule_ProvidePushTagRepositoryFactory.providePushTagRepository(singletonCImpl.repositoryModule, singletonCImpl.provideCoreDBProvider.get(), singletonCImpl.provideCoreServiceRetrofitProvider.get());

          // The core-service Retrofit. It shares the client and editorial Gson with case 3 but is
          // cached in its own field.
          case 12: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideCoreServiceRetrofitFactory.provideCoreServiceRetrofit(singletonCImpl.networkModule, singletonCImpl.provideAppEnvironmentProvider.get(), singletonCImpl.provideDefaultOkHttpClientProvider.get(), singletonCImpl.provideEditorialGsonProvider.get());

          // Combines the login client (14), an AdRepository from uncached provider 17, a new
          // DeveloperModeRepository, the login configuration (15) and the default-dispatcher scope
          // (23). This binding is cached, so these are captured once for the component's life.
          case 13: // dk.tv2.android.core.login.domain.usecase.LoginUseCase 
          return (T) new LoginUseCase(singletonCImpl.provideTv2LoginProvider.get(), singletonCImpl.provideAdRepositoryProvider.get(), singletonCImpl.developerModeRepository(), singletonCImpl.provideAuth0ConfigProvider.get(), singletonCImpl.providesCoroutineScopeProvider.get());

          // Uses the Application object, not the plain context, together with the cached login
          // configuration.
          case 14: // dk.tv2.android.login.Tv2Login 
          return (T) LoginModule_ProvideTv2LoginFactory.provideTv2Login(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideAuth0ConfigProvider.get());

          // Derived from AppEnvironment and Resources, so both are built first if needed.
          case 15: // dk.tv2.android.login.Auth0Config 
          return (T) LoginModule_ProvideAuth0ConfigFactory.provideAuth0Config(singletonCImpl.provideAppEnvironmentProvider.get(), singletonCImpl.provideResourcesProvider.get());

          // Reads Resources from the application context through AndroidModule.
          case 16: // android.content.res.Resources 
          return (T) AndroidModule_ProvideResourcesFactory.provideResources(singletonCImpl.androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Runs on every get() of the uncached provider. Each call creates a new AdDataStore,
          // while the loader factory (18), editorial ad API (19) and audience API (20) stay
          // shared.
          case 17: // dk.tv2.android.core.ad.domain.repository.AdRepository 
          return (T) RepositoryModule_ProvideAdRepositoryFactory.provideAdRepository(singletonCImpl.repositoryModule, singletonCImpl.provideAdLoaderFactoryProvider.get(), singletonCImpl.provideAdApiEditorialServiceProvider.get(), singletonCImpl.adDataStore(), singletonCImpl.provideAudienceSupplierApiProvider.get());

          // Built from the application context; cached and shared by every AdRepository.
          case 18: // dk.tv2.android.core.ad.domain.util.AdLoaderFactory 
          return (T) AdModule_ProvideAdLoaderFactoryFactory.provideAdLoaderFactory(singletonCImpl.adModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // The editorial ad API, built on the editorial Retrofit (case 3).
          case 19: // dk.tv2.android.core.ad.domain.data.network.editorial.definition.AdDefinitionApiEditorial 
          return (T) AdModule_ProvideAdApiEditorialServiceFactory.provideAdApiEditorialService(singletonCImpl.adModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // The audience API, built on the audience Retrofit of case 21 rather than on the
          // editorial one.
          case 20: // dk.tv2.android.core.ad.domain.data.network.audiencesupplier.AudienceSupplierApi 
          return (T) AdModule_ProvideAudienceSupplierApiFactory.provideAudienceSupplierApi(singletonCImpl.adModule, singletonCImpl.provideAudienceSupplierServiceRetrofitProvider.get());

          // Unlike cases 3, 12 and 57, this Retrofit receives no AppEnvironment, only the shared
          // client and editorial Gson.
          case 21: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideAudienceSupplierServiceRetrofitFactory.provideAudienceSupplierServiceRetrofit(singletonCImpl.networkModule, singletonCImpl.provideDefaultOkHttpClientProvider.get(), singletonCImpl.provideEditorialGsonProvider.get());

          // Built from the shared client and editorial Gson directly, not from one of the four
          // Retrofit providers.
          case 22: // dk.tv2.android.core.login.domain.data.network.DeveloperModeApi 
          return (T) NetworkModule_ProvideDeveloperModeApiFactory.provideDeveloperModeApi(singletonCImpl.networkModule, singletonCImpl.provideDefaultOkHttpClientProvider.get(), singletonCImpl.provideEditorialGsonProvider.get());

          // The dispatcher comes from a static factory call each time this branch runs. Because
          // the scope is cached, that happens once per component.
          case 23: // kotlinx.coroutines.CoroutineScope 
          return (T) CoroutineScopeModule_ProvidesCoroutineScopeFactory.providesCoroutineScope(DispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          // Constructed directly around the shared PreferencesDataStore. This branch runs on every
          // get(), because the provider is uncached.
          case 24: // dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore 
          return (T) new UiModeDataStore(singletonCImpl.providePreferencesDataStoreProvider.get());

          // Pairs the configuration API (26) with its DAO (27). Both are cached, so repeated
          // builds would reuse them.
          case 25: // dk.tv2.android.core.domain.repository.configuration.ConfigurationRepository 
          return (T) RepositoryModule_ProvideAppConfigurationRepositoryFactory.provideAppConfigurationRepository(singletonCImpl.repositoryModule, singletonCImpl.providesConfigurationsApiProvider.get(), singletonCImpl.provideConfigurationDaoProvider.get());

          // Built on the core Retrofit of case 12.
          case 26: // dk.tv2.android.core.domain.data.network.api.ConfigurationApi 
          return (T) NetworkModule_ProvidesConfigurationsApiFactory.providesConfigurationsApi(singletonCImpl.networkModule, singletonCImpl.provideCoreServiceRetrofitProvider.get());

          // DAO obtained from the cached database.
          case 27: // dk.tv2.android.core.domain.data.database.configuration.ConfigurationDao 
          return (T) DatabaseModule_ProvideConfigurationDaoFactory.provideConfigurationDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // Reads the endpoint DAO, a new CoreDataStore and the cached AppEnvironment.
          case 28: // dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository 
          return (T) RepositoryModule_ProvideServerEndpointRepositoryFactory.provideServerEndpointRepository(singletonCImpl.repositoryModule, singletonCImpl.provideServerEndpointDaoProvider.get(), singletonCImpl.coreDataStore(), singletonCImpl.provideAppEnvironmentProvider.get());

          // DAO obtained from the cached database.
          case 29: // dk.tv2.android.core.domain.data.database.endpoint.ServerEndpointDao 
          return (T) DatabaseModule_ProvideServerEndpointDaoFactory.provideServerEndpointDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // Runs on every get() of the uncached provider. Each run builds a new repository over
          // the cached API (31) and DAO (32).
          case 30: // dk.tv2.android.core.domain.repository.featureflag.FeatureFlagRepository 
          return (T) RepositoryModule_ProvideFeatureFlagRepositoryFactory.provideFeatureFlagRepository(singletonCImpl.repositoryModule, singletonCImpl.provideFeatureFlagApiProvider.get(), singletonCImpl.provideFeatureFlagDaoProvider.get());

          // Built on the core Retrofit of case 12.
          case 31: // dk.tv2.android.core.domain.data.network.api.FeatureFlagApi 
          return (T) NetworkModule_ProvideFeatureFlagApiFactory.provideFeatureFlagApi(singletonCImpl.networkModule, singletonCImpl.provideCoreServiceRetrofitProvider.get());

          // DAO obtained from the cached database.
          case 32: // dk.tv2.android.core.domain.data.database.featureflag.FeatureFlagDao 
          return (T) DatabaseModule_ProvideFeatureFlagDaoFactory.provideFeatureFlagDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // Built on the editorial Retrofit. It is shared by every ArticleRepository.
          case 33: // dk.tv2.android.core.editorial.domain.data.network.api.ArticleEditorialApi 
          return (T) EditorialServiceModule_ProvideArticleEditorialApiFactory.provideArticleEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // DAO obtained from the cached database. It is shared by every ArticleRepository.
          case 34: // dk.tv2.android.core.editorial.domain.data.database.article.ArticleDao 
          return (T) DatabaseModule_ProvideArticleDaoFactory.provideArticleDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // Built on the editorial Retrofit. It is the live-blog input of each ArticleRepository.
          case 35: // dk.tv2.android.core.editorial.domain.data.network.api.LiveBlogEditorialApi 
          return (T) EditorialServiceModule_ProvideLiveBlogEditorialApiFactory.provideLiveBlogEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // Built on the editorial Retrofit. It is read by both subjectRepository() helpers.
          case 36: // dk.tv2.android.core.editorial.domain.data.network.api.SubjectEditorialApi 
          return (T) EditorialServiceModule_ProvideSubjectEditorialApiFactory.provideSubjectEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // DAO obtained from the cached database. It is read by both subjectRepository() helpers.
          case 37: // dk.tv2.android.core.editorial.domain.data.database.subject.SubjectDao 
          return (T) DatabaseModule_ProvideSubjectDaoFactory.provideSubjectDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // A scope built on the IO dispatcher of case 39, distinct from the default-dispatcher
          // scope of case 23. SubjectRepository instances use this one.
          case 38: // kotlinx.coroutines.CoroutineScope 
          return (T) AndroidModule_ProvideCustomCoroutineScopeFactory.provideCustomCoroutineScope(singletonCImpl.androidModule, singletonCImpl.provideIODispatcherProvider.get());

          // The IO dispatcher, taken from AndroidModule with no further dependencies.
          case 39: // kotlinx.coroutines.CoroutineDispatcher 
          return (T) AndroidModule_ProvideIODispatcherFactory.provideIODispatcher(singletonCImpl.androidModule);

          // The handler wraps the cached player of case 41, so building it may create the player
          // and its audio attributes first.
          case 40: // dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackServiceHandler 
          return (T) MediaModule_ProvideServiceHandlerFactory.provideServiceHandler(singletonCImpl.mediaModule, singletonCImpl.providePlayerProvider.get());

          // The player is built from the application context and the audio attributes of case 42.
          // It is cached, so it lives as long as this component rather than any single activity or
          // service.
          case 41: // androidx.media3.exoplayer.ExoPlayer 
          return (T) MediaModule_ProvidePlayerFactory.providePlayer(singletonCImpl.mediaModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAudioAttributesProvider.get());

          // Audio attributes with no inputs beyond MediaModule.
          case 42: // androidx.media3.common.AudioAttributes 
          return (T) MediaModule_ProvideAudioAttributesFactory.provideAudioAttributes(singletonCImpl.mediaModule);

          // Combines the podcast API (44) with the podcast and episode DAOs (45, 46).
          case 43: // dk.tv2.android.core.editorial.domain.repository.podcast.PodcastRepository 
          return (T) RepositoryModule_ProvidePodcastRepositoryFactory.providePodcastRepository(singletonCImpl.repositoryModule, singletonCImpl.providePodcastEditorialApiProvider.get(), singletonCImpl.providePodcastDaoProvider.get(), singletonCImpl.providePodcastEpisodeDaoProvider.get());

          // Built on the editorial Retrofit.
          case 44: // dk.tv2.android.core.editorial.domain.data.network.api.PodcastEditorialApi 
          return (T) EditorialServiceModule_ProvidePodcastEditorialApiFactory.providePodcastEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // DAO obtained from the cached database.
          case 45: // dk.tv2.android.core.editorial.domain.data.database.podcast.PodcastDao 
          return (T) DatabaseModule_ProvidePodcastDaoFactory.providePodcastDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // DAO obtained from the cached database.
          case 46: // dk.tv2.android.core.editorial.domain.data.database.podcast.episode.PodcastEpisodeDao 
          return (T) DatabaseModule_ProvidePodcastEpisodeDaoFactory.providePodcastEpisodeDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // The repository takes only the region DAO and no network API.
          case 47: // dk.tv2.android.core.editorial.domain.repository.region.RegionRepository 
          return (T) RepositoryModule_ProvideRegionRepositoryFactory.provideRegionRepository(singletonCImpl.repositoryModule, singletonCImpl.provideRegionDaoProvider.get());

          // DAO obtained from the cached database.
          case 48: // dk.tv2.android.core.editorial.domain.data.database.region.RegionDao 
          return (T) DatabaseModule_ProvideRegionDaoFactory.provideRegionDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // The deep-link API on the editorial Retrofit. resolveRepository() wraps it anew on each
          // call.
          case 49: // dk.tv2.android.core.editorial.domain.data.network.api.ResolveEditorialApi 
          return (T) EditorialServiceModule_ProvideDeeplinkEditorialApiFactory.provideDeeplinkEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // Built on the editorial Retrofit. Both section view models read this same instance.
          case 50: // dk.tv2.android.core.editorial.domain.data.network.api.SectionEditorialApi 
          return (T) EditorialServiceModule_ProvideSectionEditorialApiFactory.provideSectionEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // The marketplace utility is built from the cached PackageManager of case 52.
          case 51: // dk.tv2.android.core.common.playstore.MarketplaceUtils 
          return (T) AndroidModule_ProvideMarketplaceUtilFactory.provideMarketplaceUtil(singletonCImpl.androidModule, singletonCImpl.providePackageManagerProvider.get());

          // PackageManager is read from the application context through AndroidModule.
          case 52: // android.content.pm.PackageManager 
          return (T) AndroidModule_ProvidePackageManagerFactory.providePackageManager(singletonCImpl.androidModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Provided by NetworkModule, not EditorialServiceModule, although it is built on the
          // same editorial Retrofit.
          case 53: // dk.tv2.android.core.editorial.domain.data.network.api.ReelsEditorialApi 
          return (T) NetworkModule_ProvidesReelsApiFactory.providesReelsApi(singletonCImpl.networkModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // Takes a new SubjectRepository from the singleton helper. The cached TeaserRepository
          // therefore keeps its own subject repository, plus the cached view-item API and region
          // repository.
          case 54: // dk.tv2.android.core.editorial.domain.repository.teasers.TeaserRepository 
          return (T) RepositoryModule_ProvideTeasersRepositoryFactory.provideTeasersRepository(singletonCImpl.repositoryModule, singletonCImpl.provideViewItemEditorialApiProvider.get(), singletonCImpl.subjectRepository(), singletonCImpl.provideRegionRepositoryProvider.get());

          // Built on the editorial Retrofit. It is the network input of TeaserRepository.
          case 55: // dk.tv2.android.core.editorial.domain.data.network.api.ViewItemEditorialApi 
          return (T) EditorialServiceModule_ProvideViewItemEditorialApiFactory.provideViewItemEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // Built on the Ullr Retrofit of case 57 rather than the editorial one.
          case 56: // dk.tv2.android.core.sharedsport.domain.network.api.UllrSectionApi 
          return (T) SharedSportServiceModule_ProvideSportSectionApiFactory.provideSportSectionApi(singletonCImpl.sharedSportServiceModule, singletonCImpl.provideEditorialUllrRetrofitProvider.get());

          // Uses the same client and AppEnvironment as case 3, but with the sport Gson of case 58.
          case 57: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideEditorialUllrRetrofitFactory.provideEditorialUllrRetrofit(singletonCImpl.networkModule, singletonCImpl.provideAppEnvironmentProvider.get(), singletonCImpl.provideDefaultOkHttpClientProvider.get(), singletonCImpl.provideSportGsonProvider.get());

          // The sport Gson, used only by case 57.
          case 58: // com.google.gson.Gson 
          return (T) NetworkModule_ProvideSportGsonFactory.provideSportGson(singletonCImpl.networkModule);

          // Depends only on AppModule and needs nothing from the network or database chains.
          case 59: // dk.tv2.android.core.common.resolver.ViewResolverService 
          return (T) AppModule_ProvidesViewResolverServiceFactory.providesViewResolverService(singletonCImpl.appModule);

          // Built on the Ullr Retrofit and shared by every banner group view model.
          case 60: // dk.tv2.android.core.sharedsport.domain.network.api.BannerGroupApi 
          return (T) SharedSportServiceModule_ProvideBannerGroupApiFactory.provideBannerGroupApi(singletonCImpl.sharedSportServiceModule, singletonCImpl.provideEditorialUllrRetrofitProvider.get());

          // Built from NetworkModule alone: no client, Gson or Retrofit from this component is
          // passed in.
          case 61: // dk.tv2.android.core.player.data.network.api.BrightcovePlaybackApi 
          return (T) NetworkModule_ProvideBrightcovePlaybackApiFactory.provideBrightcovePlaybackApi(singletonCImpl.networkModule);

          // No inputs beyond MediaModule. One cached configuration object is shared by the reel
          // and video view models.
          case 62: // dk.tv2.android.core.player.entity.SharedPlayerConfiguration 
          return (T) MediaModule_ProvideSharedPlayerConfigurationFactory.provideSharedPlayerConfiguration(singletonCImpl.mediaModule);

          // No inputs beyond MediaModule. The reel-list factory does not use this cached object;
          // it constructs its own.
          case 63: // dk.tv2.android.core.analytics.adobe.AdobeMediaUtil 
          return (T) MediaModule_ProvideVideoPlayerAnalyticsUtilFactory.provideVideoPlayerAnalyticsUtil(singletonCImpl.mediaModule);

          // Built on the editorial Retrofit. It is used by the election widget factory.
          case 64: // dk.tv2.android.core.editorial.domain.data.network.api.ElectionEditorialApi 
          return (T) EditorialServiceModule_ProvideElectionEditorialApiFactory.provideElectionEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // Built on the editorial Retrofit. It is wrapped by each LivePollRepository.
          case 65: // dk.tv2.android.core.editorial.domain.data.network.api.LivePollEditorialApi 
          return (T) EditorialServiceModule_ProvideLivePollEditorialApiFactory.provideLivePollEditorialApi(singletonCImpl.editorialServiceModule, singletonCImpl.provideEditorialServiceRetrofitProvider.get());

          // DAO obtained from the cached database. It is wrapped by each LivePollRepository.
          case 66: // dk.tv2.android.core.editorial.domain.data.database.livepoll.LivePollVoteDao 
          return (T) DatabaseModule_ProvideLivePollVoteDaoFactory.provideLivePollVoteDao(singletonCImpl.databaseModule, singletonCImpl.provideCoreDBProvider.get());

          // Built on the Ullr Retrofit. It is used by the upcoming-matches factory.
          case 67: // dk.tv2.android.core.sharedsport.domain.network.api.UpcomingMatchesApi 
          return (T) SharedSportServiceModule_ProvideUpcomingMatchesApiFactory.provideUpcomingMatchesApi(singletonCImpl.sharedSportServiceModule, singletonCImpl.provideEditorialUllrRetrofitProvider.get());

          // Built with the application context and the same cached player that the service handler
          // wraps.
          case 68: // dk.tv2.android.core.player.service.minifiedplayer.notification.FreeAudioNotificationManager 
          return (T) MediaModule_ProvideNotificationManagerFactory.provideNotificationManager(singletonCImpl.mediaModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providePlayerProvider.get());

          // Reached only for an id outside 0 to 68. Every registration uses an id inside that
          // range.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds the component that survives configuration changes for one activity. A
  // SavedStateHandleHolder must be set before build().
  private static final class ActivityRetainedCBuilder implements NyhedscenterApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Rejects null immediately with a NullPointerException.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public NyhedscenterApplication_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if savedStateHandleHolder(...) was never called.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Holds the bridge objects shared by all view models created under one retained activity scope.
  // Each bridge is cached here, so a second activity gets new bridges while singletons stay
  // shared.
  private static final class ActivityRetainedCImpl extends NyhedscenterApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Id 0, cached, and exposed through getActivityRetainedLifecycle().
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Id 1. Shared by CoreBookmarkBridgeViewModel, CorePodcastBridgeViewModel and
     * LoginFeatureViewModel within one retained scope.
     */
    Provider<LoginFeatureBridge> loginFeatureBridgeProvider;

    /**
     * Id 2. Shared by CoreBookmarkBridgeViewModel and LoginFeatureViewModel within one retained
     * scope.
     */
    Provider<CoreBookmarkBridge> coreBookmarkBridgeProvider;

    /**
     * Id 3. Shared by CoreBottomNavigationViewModel and MainViewModel within one retained scope.
     */
    Provider<CoreBottomNavigationBridge> coreBottomNavigationBridgeProvider;

    /**
     * Id 4. Shared by CorePodcastBridgeViewModel, CorePodcastViewModel, MainViewModel,
     * SectionViewModel and article view models from the article factory.
     */
    Provider<CorePodcastBridge> corePodcastBridgeProvider;

    /**
     * Id 5. Read by the podcast bridge, main, section, section list, section developer, teaser
     * list, article and reel-list view models of one retained scope.
     */
    Provider<CoreResolveBridge> coreResolveBridgeProvider;

    /**
     * Id 6. Shared by the logged-in and not-logged-in dark-mode view models within one retained
     * scope.
     */
    Provider<LoginDarkModeLoggedInBridge> loginDarkModeLoggedInBridgeProvider;

    /**
     * Only registers providers. The holder parameter is passed to initialize, and no bridge is
     * created until a view model asks for one.
     */
    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);

    }

    /**
     * Registers ids 0 to 6, each wrapped in DoubleCheck, so every bridge is created once per
     * retained component on first demand.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
      this.loginFeatureBridgeProvider = DoubleCheck.provider(new SwitchingProvider<LoginFeatureBridge>(singletonCImpl, activityRetainedCImpl, 1));
      this.coreBookmarkBridgeProvider = DoubleCheck.provider(new SwitchingProvider<CoreBookmarkBridge>(singletonCImpl, activityRetainedCImpl, 2));
      this.coreBottomNavigationBridgeProvider = DoubleCheck.provider(new SwitchingProvider<CoreBottomNavigationBridge>(singletonCImpl, activityRetainedCImpl, 3));
      this.corePodcastBridgeProvider = DoubleCheck.provider(new SwitchingProvider<CorePodcastBridge>(singletonCImpl, activityRetainedCImpl, 4));
      this.coreResolveBridgeProvider = DoubleCheck.provider(new SwitchingProvider<CoreResolveBridge>(singletonCImpl, activityRetainedCImpl, 5));
      this.loginDarkModeLoggedInBridgeProvider = DoubleCheck.provider(new SwitchingProvider<LoginDarkModeLoggedInBridge>(singletonCImpl, activityRetainedCImpl, 6));
    }

    /**
     * Passes this retained component along, so the activity component and the view models it
     * builds all reach the same bridges.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call builds the lifecycle object, and later calls return the cached one.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Ids 0 to 6. The bridges have no dependencies, so each branch is a plain constructor call,
     * and caching comes only from the DoubleCheck wrappers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from Hilt's static factory rather than from a module of this
          // application.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          case 1: // dk.tv2.android.core.ui.login.feature.LoginFeatureBridge 
          // Each bridge branch is a no-argument constructor; this object is cached by the
          // DoubleCheck registered for id 1.
          return (T) new LoginFeatureBridge();

          case 2: // dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridge 
          return (T) new CoreBookmarkBridge();

          case 3: // dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationBridge 
          return (T) new CoreBottomNavigationBridge();

          case 4: // dk.tv2.android.core.editorial.ui.podcastlist.CorePodcastBridge 
          return (T) new CorePodcastBridge();

          case 5: // dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge 
          return (T) new CoreResolveBridge();

          case 6: // dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInBridge 
          return (T) new LoginDarkModeLoggedInBridge();

          // Reached only for an id outside 0 to 6.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Both a SavedStateHandle and a ViewModelLifecycle must be set before build(). Each build()
  // yields a new ViewModelCImpl tied to one retained activity component.
  private static final class ViewModelCBuilder implements NyhedscenterApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null at once with a NullPointerException.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Rejects null at once with a NullPointerException.
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public NyhedscenterApplication_HiltComponents.ViewModelC build() {
      // Both checks throw IllegalStateException when the matching setter was never called. The
      // handle is checked first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Component for view-model construction. Plain view models come from uncached
  // SwitchingProviders; assisted ones come from factories that mix caller arguments with injected
  // dependencies. Shared objects are read from the singleton and retained-activity components.
  private static final class ViewModelCImpl extends NyhedscenterApplication_HiltComponents.ViewModelC {
    /**
     * The handle this component was built with, read by CorePodcastViewModel,
     * SectionDeveloperViewModel and SectionViewModel (cases 10, 21, 23).
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Ids 0 to 26 are not wrapped in any cache: each get() constructs a new view model. Keeping
     * one instance per owner is left to the ViewModelStore that requests it.
     */
    Provider<ConsentScreenViewModel> consentScreenViewModelProvider;

    Provider<CoreBookmarkBridgeViewModel> coreBookmarkBridgeViewModelProvider;

    Provider<CoreBookmarkViewModel> coreBookmarkViewModelProvider;

    Provider<CoreBottomNavigationViewModel> coreBottomNavigationViewModelProvider;

    Provider<CoreDarkModeViewModel> coreDarkModeViewModelProvider;

    Provider<CoreLatestNewsViewModel> coreLatestNewsViewModelProvider;

    Provider<CoreNavigationViewModel> coreNavigationViewModelProvider;

    Provider<CoreNotificationViewModel> coreNotificationViewModelProvider;

    Provider<CorePodcastBridgeViewModel> corePodcastBridgeViewModelProvider;

    Provider<CorePodcastListViewModel> corePodcastListViewModelProvider;

    Provider<CorePodcastViewModel> corePodcastViewModelProvider;

    Provider<DeveloperModeViewModel> developerModeViewModelProvider;

    Provider<FreeAudioPlayerViewModel> freeAudioPlayerViewModelProvider;

    Provider<LauncherViewModel> launcherViewModelProvider;

    Provider<LoginDarkModeLoggedInViewModel> loginDarkModeLoggedInViewModelProvider;

    Provider<LoginDarkModeNotLoggedInViewModel> loginDarkModeNotLoggedInViewModelProvider;

    Provider<LoginFeatureViewModel> loginFeatureViewModelProvider;

    Provider<LoginPageViewModel> loginPageViewModelProvider;

    Provider<MainViewModel> mainViewModelProvider;

    Provider<RegionDialogViewModel> regionDialogViewModelProvider;

    Provider<RegionViewModel> regionViewModelProvider;

    Provider<SectionDeveloperViewModel> sectionDeveloperViewModelProvider;

    Provider<SectionListViewModel> sectionListViewModelProvider;

    Provider<SectionViewModel> sectionViewModelProvider;

    Provider<TeaserHomeScreenWidgetConfigurationViewModel> teaserHomeScreenWidgetConfigurationViewModelProvider;

    Provider<TeaserListViewModel> teaserListViewModelProvider;

    Provider<UiModeViewModel> uiModeViewModelProvider;

    /**
     * Ids 27 to 38 hold factory objects, not view models. Each is wrapped in SingleCheck, so one
     * factory is reused within this component.
     */
    Provider<AdViewModel.Companion.AdViewModelFactory> adViewModelFactoryProvider;

    Provider<BannerGroupViewModelFactory> bannerGroupViewModelFactoryProvider;

    Provider<CoreArticleViewModel.Companion.CoreArticleViewModelFactory> coreArticleViewModelFactoryProvider;

    Provider<CoreMyPageViewModel.Companion.CoreMyPageViewModelFactory> coreMyPageViewModelFactoryProvider;

    Provider<CoreReelListViewModel.Companion.CoreReelListViewModelFactory> coreReelListViewModelFactoryProvider;

    Provider<CoreVideoPlayerViewModel.Companion.CoreVideoPlayerViewModelFactory> coreVideoPlayerViewModelFactoryProvider;

    Provider<ElectionCountdownViewModel.Companion.ElectionCountdownViewModelFactory> electionCountdownViewModelFactoryProvider;

    Provider<ElectionWidgetViewModel.Companion.ElectionWidgetViewModelFactory> electionWidgetViewModelFactoryProvider;

    Provider<LiveBlogQuestionViewModel.Companion.LiveBlogQuestionViewModelFactory> liveBlogQuestionViewModelFactoryProvider;

    Provider<LivePollViewModel.Companion.LivePollViewModelFactory> livePollViewModelFactoryProvider;

    Provider<TeaserDeckViewModel.Companion.TeaserDeckViewModelFactory> teaserDeckViewModelFactoryProvider;

    Provider<UpcomingMatchesViewModelFactory> upcomingMatchesViewModelFactoryProvider;

    /**
     * Stores the parents and the handle, then registers all 39 providers. As in the other
     * components, no view model or factory is created here.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * New per call, but it wraps the cached login client (id 14).
     */
    ConsentUseCase consentUseCase() {
      return new ConsentUseCase(singletonCImpl.provideTv2LoginProvider.get());
    }

    /**
     * Each call builds a new repository with a new DeviceSizeProvider, although its API and DAO
     * dependencies are the cached singletons. Callers therefore never share an ArticleRepository
     * object.
     */
    ArticleRepository articleRepository() {
      return new ArticleRepository(singletonCImpl.provideArticleEditorialApiProvider.get(), singletonCImpl.provideArticleDaoProvider.get(), singletonCImpl.provideLiveBlogEditorialApiProvider.get(), new DeviceSizeProvider());
    }

    /**
     * New per call around the cached Resources. It is used by the bookmark bridge, podcast bridge
     * and login view models.
     */
    LoginFeatureResources loginFeatureResources() {
      return new LoginFeatureResources(singletonCImpl.provideResourcesProvider.get());
    }

    /**
     * Same construction as the singleton helper: a new SubjectRepository on the IO scope (id 38).
     * It is used by CoreLatestNewsViewModel and the widget configuration view model.
     */
    SubjectRepository subjectRepository() {
      return new SubjectRepository(singletonCImpl.provideSubjectEditorialApiProvider.get(), singletonCImpl.provideSubjectDaoProvider.get(), singletonCImpl.provideCustomCoroutineScopeProvider.get());
    }

    /**
     * Reads the uncached AdRepository provider, so each AdUseCase carries its own AdRepository. It
     * is used by TeaserListViewModel and the ad and article factories.
     */
    AdUseCase adUseCase() {
      return new AdUseCase(singletonCImpl.provideAdRepositoryProvider.get(), singletonCImpl.provideAppEnvironmentProvider.get(), singletonCImpl.provideResourcesProvider.get());
    }

    /**
     * New per call over the cached reels API (id 53). It is used by TeaserListViewModel and the
     * reel-list factory.
     */
    ReelsRepository reelsRepository() {
      return new ReelsRepository(singletonCImpl.providesReelsApiProvider.get());
    }

    /**
     * Calls articleRepository() itself, so in the article factory (case 29) the live-blog handler
     * and the view model receive two different ArticleRepository objects.
     */
    CoreLiveBlogHandler coreLiveBlogHandler() {
      return new CoreLiveBlogHandler(articleRepository());
    }

    /**
     * New per call around the cached Resources. It is used by each LiveBlogQuestionViewModel.
     */
    LiveBlogQuestionResources liveBlogQuestionResources() {
      return new LiveBlogQuestionResources(singletonCImpl.provideResourcesProvider.get());
    }

    /**
     * New per call, pairing the cached live-poll API (65) and vote DAO (66).
     */
    LivePollRepository livePollRepository() {
      return new LivePollRepository(singletonCImpl.provideLivePollEditorialApiProvider.get(), singletonCImpl.provideLivePollVoteDaoProvider.get());
    }

    /**
     * Registers ids 0 to 24 as bare SwitchingProviders with no caching wrapper.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.consentScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.coreBookmarkBridgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.coreBookmarkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.coreBottomNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.coreDarkModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.coreLatestNewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.coreNavigationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.coreNotificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.corePodcastBridgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.corePodcastListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.corePodcastViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.developerModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.freeAudioPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.launcherViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.loginDarkModeLoggedInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.loginDarkModeNotLoggedInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.loginFeatureViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.loginPageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.regionDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.regionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.sectionDeveloperViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.sectionListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.sectionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.teaserHomeScreenWidgetConfigurationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Ids 25 and 26 stay bare. Factories 27 to 38 use SingleCheck: cached without locking, so a
     * factory could be created twice only if two threads raced its first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.teaserListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.uiModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.adViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<AdViewModel.Companion.AdViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27));
      this.bannerGroupViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<BannerGroupViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28));
      this.coreArticleViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<CoreArticleViewModel.Companion.CoreArticleViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29));
      this.coreMyPageViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<CoreMyPageViewModel.Companion.CoreMyPageViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
      this.coreReelListViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<CoreReelListViewModel.Companion.CoreReelListViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
      this.coreVideoPlayerViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<CoreVideoPlayerViewModel.Companion.CoreVideoPlayerViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
      this.electionCountdownViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<ElectionCountdownViewModel.Companion.ElectionCountdownViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33));
      this.electionWidgetViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<ElectionWidgetViewModel.Companion.ElectionWidgetViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34));
      this.liveBlogQuestionViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<LiveBlogQuestionViewModel.Companion.LiveBlogQuestionViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
      this.livePollViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<LivePollViewModel.Companion.LivePollViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36));
      this.teaserDeckViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<TeaserDeckViewModel.Companion.TeaserDeckViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37));
      this.upcomingMatchesViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<UpcomingMatchesViewModelFactory>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38));
    }

    /**
     * Maps class-name strings to providers for the 27 plain view models. LazyClassKeyMap resolves
     * a Class lookup through its name. The raw Provider casts let each typed provider stand in for
     * Provider<ViewModel>, and no view model is created until one is looked up and get() is
     * called.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(27).put(ConsentScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) consentScreenViewModelProvider)).put(CoreBookmarkBridgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) coreBookmarkBridgeViewModelProvider)).put(CoreBookmarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) coreBookmarkViewModelProvider)).put(CoreBottomNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) coreBottomNavigationViewModelProvider)).put(CoreDarkModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) coreDarkModeViewModelProvider)).put(CoreLatestNewsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) coreLatestNewsViewModelProvider)).put(CoreNavigationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) coreNavigationViewModelProvider)).put(CoreNotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) coreNotificationViewModelProvider)).put(CorePodcastBridgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) corePodcastBridgeViewModelProvider)).put(CorePodcastListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) corePodcastListViewModelProvider)).put(CorePodcastViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) corePodcastViewModelProvider)).put(DeveloperModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) developerModeViewModelProvider)).put(FreeAudioPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) freeAudioPlayerViewModelProvider)).put(LauncherViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) launcherViewModelProvider)).put(LoginDarkModeLoggedInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginDarkModeLoggedInViewModelProvider)).put(LoginDarkModeNotLoggedInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginDarkModeNotLoggedInViewModelProvider)).put(LoginFeatureViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginFeatureViewModelProvider)).put(LoginPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginPageViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(RegionDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) regionDialogViewModelProvider)).put(RegionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) regionViewModelProvider)).put(SectionDeveloperViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sectionDeveloperViewModelProvider)).put(SectionListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sectionListViewModelProvider)).put(SectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sectionViewModelProvider)).put(TeaserHomeScreenWidgetConfigurationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) teaserHomeScreenWidgetConfigurationViewModelProvider)).put(TeaserListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) teaserListViewModelProvider)).put(UiModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) uiModeViewModelProvider)).build());
    }

    /**
     * Unlike the plain map, this one calls get() on all 12 factory providers while it is built.
     * Every factory object is therefore created, and cached by SingleCheck, the first time the map
     * is requested; the factories build no view model until create() runs.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>builderWithExpectedSize(12).put(AdViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, adViewModelFactoryProvider.get()).put(BannerGroupViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, bannerGroupViewModelFactoryProvider.get()).put(CoreArticleViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, coreArticleViewModelFactoryProvider.get()).put(CoreMyPageViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, coreMyPageViewModelFactoryProvider.get()).put(CoreReelListViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, coreReelListViewModelFactoryProvider.get()).put(CoreVideoPlayerViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, coreVideoPlayerViewModelFactoryProvider.get()).put(ElectionCountdownViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, electionCountdownViewModelFactoryProvider.get()).put(ElectionWidgetViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, electionWidgetViewModelFactoryProvider.get()).put(LiveBlogQuestionViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, liveBlogQuestionViewModelFactoryProvider.get()).put(LivePollViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, livePollViewModelFactoryProvider.get()).put(TeaserDeckViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, teaserDeckViewModelFactoryProvider.get()).put(UpcomingMatchesViewModel_HiltModules_BindsModule_Bind_LazyMapKey.lazyClassKeyName, upcomingMatchesViewModelFactoryProvider.get()).build());
    }

    /**
     * Ids 0 to 38. Ids 0 to 26 return view models, and ids 27 to 38 return factory objects whose
     * create() methods reach the component fields through SwitchingProvider.this.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // The consent screen gets the cached LoginUseCase plus a new ConsentUseCase over the
          // same login client.
          case 0: // dk.tv2.android.core.login.ui.consent.ConsentScreenViewModel 
          return (T) new ConsentScreenViewModel(singletonCImpl.loginUseCaseProvider.get(), viewModelCImpl.consentUseCase());

          // Mixes scopes: a new ArticleRepository and resources, two retained bridges, and the
          // cached AppEnvironment and LoginUseCase.
          case 1: // dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel 
          return (T) new CoreBookmarkBridgeViewModel(viewModelCImpl.articleRepository(), activityRetainedCImpl.loginFeatureBridgeProvider.get(), viewModelCImpl.loginFeatureResources(), activityRetainedCImpl.coreBookmarkBridgeProvider.get(), singletonCImpl.provideAppEnvironmentProvider.get(), singletonCImpl.loginUseCaseProvider.get());

          // Its CoreDataStore is a fresh wrapper, but it shares the preferences store with every
          // other data store.
          case 2: // dk.tv2.android.core.ui.bookmark.CoreBookmarkViewModel 
          return (T) new CoreBookmarkViewModel(viewModelCImpl.articleRepository(), singletonCImpl.coreDataStore(), singletonCImpl.loginUseCaseProvider.get());

          // The bottom-navigation bridge passed here is the one MainViewModel receives in the same
          // retained scope.
          case 3: // dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationViewModel 
          return (T) new CoreBottomNavigationViewModel(singletonCImpl.provideAppEnvironmentProvider.get(), activityRetainedCImpl.coreBottomNavigationBridgeProvider.get(), viewModelCImpl.articleRepository());

          // Gets a new UiModeDataStore from the uncached provider of id 24.
          case 4: // dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeViewModel 
          return (T) new CoreDarkModeViewModel(singletonCImpl.uiModeDataStoreProvider.get());

          // Uses this component's subjectRepository(), so each view model has its own
          // SubjectRepository.
          case 5: // dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsViewModel 
          return (T) new CoreLatestNewsViewModel(viewModelCImpl.subjectRepository());

          // Needs no dependencies.
          case 6: // dk.tv2.android.core.ui.navigation.CoreNavigationViewModel 
          return (T) new CoreNavigationViewModel();

          // The PushTagRepository passed here is the same cached object held by the push
          // controller.
          case 7: // dk.tv2.android.core.ui.mypage.notification.CoreNotificationViewModel 
          return (T) new CoreNotificationViewModel(singletonCImpl.providePushTagRepositoryProvider.get());

          // Its service handler is the singleton one, so it controls the same ExoPlayer as
          // FreeAudioPlayerViewModel and the playback service. It also reads three retained
          // bridges.
          case 8: // dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel 
          return (T) new CorePodcastBridgeViewModel(singletonCImpl.provideServiceHandlerProvider.get(), singletonCImpl.loginUseCaseProvider.get(), activityRetainedCImpl.corePodcastBridgeProvider.get(), activityRetainedCImpl.coreResolveBridgeProvider.get(), singletonCImpl.providePodcastRepositoryProvider.get(), activityRetainedCImpl.loginFeatureBridgeProvider.get(), viewModelCImpl.loginFeatureResources());

          // Uses the cached podcast repository shared with the other podcast view models.
          case 9: // dk.tv2.android.core.ui.podcastlist.CorePodcastListViewModel 
          return (T) new CorePodcastListViewModel(singletonCImpl.providePodcastRepositoryProvider.get());

          // Reads the SavedStateHandle this component was built with, plus the retained podcast
          // bridge.
          case 10: // dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastViewModel 
          return (T) new CorePodcastViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.corePodcastBridgeProvider.get(), singletonCImpl.provideAppEnvironmentProvider.get(), singletonCImpl.providePodcastRepositoryProvider.get());

          // The AdRepository comes from the uncached provider, so it is a different object from
          // the one inside LoginUseCase.
          case 11: // dk.tv2.android.core.ui.mypage.developermode.DeveloperModeViewModel 
          return (T) new DeveloperModeViewModel(singletonCImpl.provideAdRepositoryProvider.get(), singletonCImpl.provideServerEndpointRepositoryProvider.get());

          // Gets the singleton service handler and so controls the shared player.
          case 12: // dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel 
          return (T) new FreeAudioPlayerViewModel(singletonCImpl.provideServiceHandlerProvider.get());

          // Needs only the cached LoginUseCase.
          case 13: // dk.tv2.nyhedscenter.LauncherViewModel 
          return (T) new LauncherViewModel(singletonCImpl.loginUseCaseProvider.get());

          // Uses the logged-in dark-mode bridge, a fresh CoreDataStore and a fresh
          // UiModeDataStore.
          case 14: // dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInViewModel 
          return (T) new LoginDarkModeLoggedInViewModel(activityRetainedCImpl.loginDarkModeLoggedInBridgeProvider.get(), singletonCImpl.coreDataStore(), singletonCImpl.uiModeDataStoreProvider.get());

          // Receives the same retained bridge as case 14, so the two dark-mode view models of one
          // activity see one bridge object.
          case 15: // dk.tv2.android.core.ui.login.darkmode.notloggedin.LoginDarkModeNotLoggedInViewModel 
          return (T) new LoginDarkModeNotLoggedInViewModel(activityRetainedCImpl.loginDarkModeLoggedInBridgeProvider.get(), singletonCImpl.loginUseCaseProvider.get(), singletonCImpl.coreDataStore(), viewModelCImpl.loginFeatureResources());

          // Reads both the login-feature and the bookmark bridges that CoreBookmarkBridgeViewModel
          // also receives in the same retained scope.
          case 16: // dk.tv2.android.core.ui.login.feature.LoginFeatureViewModel 
          return (T) new LoginFeatureViewModel(singletonCImpl.loginUseCaseProvider.get(), activityRetainedCImpl.loginFeatureBridgeProvider.get(), activityRetainedCImpl.coreBookmarkBridgeProvider.get(), viewModelCImpl.loginFeatureResources(), viewModelCImpl.articleRepository(), singletonCImpl.uiModeDataStoreProvider.get());

          // Receives the Application object rather than the plain context.
          case 17: // dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel 
          return (T) new LoginPageViewModel(singletonCImpl.loginUseCaseProvider.get(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          // The three bridges passed here are the retained instances shared with the podcast,
          // bottom-navigation and section view models.
          case 18: // dk.tv2.nyhedscenter.main.MainViewModel 
          return (T) new MainViewModel(singletonCImpl.loginUseCaseProvider.get(), activityRetainedCImpl.corePodcastBridgeProvider.get(), activityRetainedCImpl.coreBottomNavigationBridgeProvider.get(), activityRetainedCImpl.coreResolveBridgeProvider.get());

          // Pairs a fresh CoreDataStore with the cached region repository.
          case 19: // dk.tv2.nyhedscenter.region.RegionDialogViewModel 
          return (T) new RegionDialogViewModel(singletonCImpl.coreDataStore(), singletonCImpl.provideRegionRepositoryProvider.get());

          // Uses the same cached region repository as case 19.
          case 20: // dk.tv2.nyhedscenter.region.RegionViewModel 
          return (T) new RegionViewModel(singletonCImpl.provideRegionRepositoryProvider.get());

          // Gets a new ResolveRepository from the singleton helper, plus the saved-state handle.
          case 21: // dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperViewModel 
          return (T) new SectionDeveloperViewModel(viewModelCImpl.savedStateHandle, activityRetainedCImpl.coreResolveBridgeProvider.get(), singletonCImpl.resolveRepository());

          // Receives the section API directly, with no repository between.
          case 22: // dk.tv2.nyhedscenter.sectionlist.SectionListViewModel 
          return (T) new SectionListViewModel(singletonCImpl.provideSectionEditorialApiProvider.get(), activityRetainedCImpl.coreResolveBridgeProvider.get(), singletonCImpl.loginUseCaseProvider.get());

          // Uses the saved-state handle, the shared section API and marketplace utility, and the
          // retained resolve and podcast bridges.
          case 23: // dk.tv2.nyhedscenter.sectionlist.section.SectionViewModel 
          return (T) new SectionViewModel(singletonCImpl.provideAppEnvironmentProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.provideSectionEditorialApiProvider.get(), activityRetainedCImpl.coreResolveBridgeProvider.get(), singletonCImpl.provideMarketplaceUtilProvider.get(), activityRetainedCImpl.corePodcastBridgeProvider.get());

          // Gets a new widget repository and a new SubjectRepository on each construction.
          case 24: // dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationViewModel 
          return (T) new TeaserHomeScreenWidgetConfigurationViewModel(singletonCImpl.teaserAppWidgetRepository(), viewModelCImpl.subjectRepository());

          // Takes eight arguments: a new AdUseCase and DeviceSizeProvider, a new ReelsRepository,
          // the cached teaser repository, sport API, AppEnvironment and resolver service, and the
          // retained resolve bridge.
          case 25: // dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewModel 
          return (T) new TeaserListViewModel(viewModelCImpl.adUseCase(), new DeviceSizeProvider(), viewModelCImpl.reelsRepository(), singletonCImpl.provideTeasersRepositoryProvider.get(), singletonCImpl.provideSportSectionApiProvider.get(), activityRetainedCImpl.coreResolveBridgeProvider.get(), singletonCImpl.provideAppEnvironmentProvider.get(), singletonCImpl.providesViewResolverServiceProvider.get());

          // Gets a new UiModeDataStore from the uncached provider.
          case 26: // dk.tv2.android.core.login.ui.UiModeViewModel 
          return (T) new UiModeViewModel(singletonCImpl.loginUseCaseProvider.get(), singletonCImpl.uiModeDataStoreProvider.get());

          // Factory object. Each create() pairs the caller's targeting map and ad item with the
          // cached AppEnvironment and a new AdUseCase, and so a new AdRepository.
          case 27: // dk.tv2.android.core.ad.ui.AdViewModel.Companion.AdViewModelFactory 
          return (T) new AdViewModel.Companion.AdViewModelFactory() {
            @Override
            public AdViewModel create(
                kotlinx.collections.immutable.ImmutableMap<String, String> customTargeting,
                EditorialAdView item) {
              return new AdViewModel(customTargeting, item, SwitchingProvider.this.singletonCImpl.provideAppEnvironmentProvider.get(), SwitchingProvider.this.viewModelCImpl.adUseCase());
            }
          };

          // Each create() builds one view model for the given urn over the shared banner group
          // API.
          case 28: // dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModelFactory 
          return (T) new BannerGroupViewModelFactory() {
            @Override
            public BannerGroupViewModel create(String urn) {
              return new BannerGroupViewModel(urn, SwitchingProvider.this.singletonCImpl.provideBannerGroupApiProvider.get());
            }
          };

          // The four caller Strings are placed between shared dependencies. Their order must match
          // the view model's parameters exactly, since all four share one type and a swap would
          // still compile.
          case 29: // dk.tv2.android.core.editorial.ui.article.CoreArticleViewModel.Companion.CoreArticleViewModelFactory 
          return (T) new CoreArticleViewModel.Companion.CoreArticleViewModelFactory() {
            @Override
            public CoreArticleViewModel create(String articleId, String pinnedViewId,
                String navigationSource, String contentType) {
              return new CoreArticleViewModel(SwitchingProvider.this.singletonCImpl.provideServiceHandlerProvider.get(), articleId, pinnedViewId, navigationSource, contentType, ApplicationContextModule_ProvideContextFactory.provideContext(SwitchingProvider.this.singletonCImpl.applicationContextModule), SwitchingProvider.this.singletonCImpl.provideAppEnvironmentProvider.get(), SwitchingProvider.this.viewModelCImpl.articleRepository(), SwitchingProvider.this.viewModelCImpl.coreLiveBlogHandler(), SwitchingProvider.this.activityRetainedCImpl.corePodcastBridgeProvider.get(), SwitchingProvider.this.activityRetainedCImpl.coreResolveBridgeProvider.get(), SwitchingProvider.this.singletonCImpl.resolveRepository(), SwitchingProvider.this.viewModelCImpl.adUseCase());
            }
          };

          // Only versionName comes from the caller. The feature-flag repository comes from the
          // uncached provider, so each view model has its own.
          case 30: // dk.tv2.android.core.ui.mypage.CoreMyPageViewModel.Companion.CoreMyPageViewModelFactory 
          return (T) new CoreMyPageViewModel.Companion.CoreMyPageViewModelFactory() {
            @Override
            public CoreMyPageViewModel create(String versionName) {
              return new CoreMyPageViewModel(versionName, SwitchingProvider.this.singletonCImpl.loginUseCaseProvider.get(), SwitchingProvider.this.singletonCImpl.provideAdRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.provideFeatureFlagRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.provideAppEnvironmentProvider.get());
            }
          };

          // The media analytics utility is constructed fresh inside create(), not taken from the
          // cached provider of id 63, while the ad repository is new per call.
          case 31: // dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel.Companion.CoreReelListViewModelFactory 
          return (T) new CoreReelListViewModel.Companion.CoreReelListViewModelFactory() {
            @Override
            public CoreReelListViewModel create(CoreVideo reelVideo, String reelId,
                String dataContext) {
              return new CoreReelListViewModel(reelVideo, reelId, dataContext, SwitchingProvider.this.singletonCImpl.provideAdRepositoryProvider.get(), new AdobeMediaUtil(), SwitchingProvider.this.singletonCImpl.provideBrightcovePlaybackApiProvider.get(), SwitchingProvider.this.activityRetainedCImpl.coreResolveBridgeProvider.get(), SwitchingProvider.this.viewModelCImpl.reelsRepository(), SwitchingProvider.this.singletonCImpl.provideSharedPlayerConfigurationProvider.get());
            }
          };

          // Unlike the reel factory, this one passes the cached analytics utility (id 63) along
          // with the shared player configuration and playback API.
          case 32: // dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayerViewModel.Companion.CoreVideoPlayerViewModelFactory 
          return (T) new CoreVideoPlayerViewModel.Companion.CoreVideoPlayerViewModelFactory() {
            @Override
            public CoreVideoPlayerViewModel create(CoreVideo video,
                PlayerConfiguration playerConfiguration) {
              return new CoreVideoPlayerViewModel(video, playerConfiguration, SwitchingProvider.this.singletonCImpl.provideVideoPlayerAnalyticsUtilProvider.get(), SwitchingProvider.this.singletonCImpl.provideSharedPlayerConfigurationProvider.get(), SwitchingProvider.this.singletonCImpl.provideBrightcovePlaybackApiProvider.get(), SwitchingProvider.this.singletonCImpl.provideAdRepositoryProvider.get(), SwitchingProvider.this.singletonCImpl.provideAppEnvironmentProvider.get());
            }
          };

          // Needs no injected dependencies: the factory only forwards the item and the click
          // callback.
          case 33: // dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownViewModel.Companion.ElectionCountdownViewModelFactory 
          return (T) new ElectionCountdownViewModel.Companion.ElectionCountdownViewModelFactory() {
            @Override
            public ElectionCountdownViewModel create(EditorialCountdownItem item,
                Function0<Unit> onCTAButtonClick) {
              return new ElectionCountdownViewModel(item, onCTAButtonClick);
            }
          };

          // Forwards the item and the callback, and adds the cached election API.
          case 34: // dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetViewModel.Companion.ElectionWidgetViewModelFactory 
          return (T) new ElectionWidgetViewModel.Companion.ElectionWidgetViewModelFactory() {
            @Override
            public ElectionWidgetViewModel create(ElectionDataWidget item,
                Function0<Unit> onCTAButtonClick) {
              return new ElectionWidgetViewModel(item, onCTAButtonClick, SwitchingProvider.this.singletonCImpl.provideElectionEditorialApiProvider.get());
            }
          };

          // Each create() receives a new ArticleRepository and new resources, alongside the cached
          // LoginUseCase.
          case 35: // dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question.LiveBlogQuestionViewModel.Companion.LiveBlogQuestionViewModelFactory 
          return (T) new LiveBlogQuestionViewModel.Companion.LiveBlogQuestionViewModelFactory() {
            @Override
            public LiveBlogQuestionViewModel create(LiveBlogQuestionContent item) {
              return new LiveBlogQuestionViewModel(item, SwitchingProvider.this.singletonCImpl.loginUseCaseProvider.get(), SwitchingProvider.this.viewModelCImpl.articleRepository(), SwitchingProvider.this.viewModelCImpl.liveBlogQuestionResources());
            }
          };

          // Each create() builds a new LivePollRepository over the shared API and vote DAO.
          case 36: // dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollViewModel.Companion.LivePollViewModelFactory 
          return (T) new LivePollViewModel.Companion.LivePollViewModelFactory() {
            @Override
            public LivePollViewModel create(EditorialLivePollContent content) {
              return new LivePollViewModel(content, SwitchingProvider.this.viewModelCImpl.livePollRepository(), SwitchingProvider.this.singletonCImpl.loginUseCaseProvider.get());
            }
          };

          // The cached teaser repository is passed first, ahead of the four caller arguments,
          // whose order matches the factory signature.
          case 37: // dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck.TeaserDeckViewModel.Companion.TeaserDeckViewModelFactory 
          return (T) new TeaserDeckViewModel.Companion.TeaserDeckViewModelFactory() {
            @Override
            public TeaserDeckViewModel create(String urn, LabelDisplayMode labelDisplayMode,
                String teaserStyle, int maxCount) {
              return new TeaserDeckViewModel(SwitchingProvider.this.singletonCImpl.provideTeasersRepositoryProvider.get(), urn, labelDisplayMode, teaserStyle, maxCount);
            }
          };

          // Each create() builds one view model for the given urn over the shared matches API.
          case 38: // dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesViewModelFactory 
          return (T) new UpcomingMatchesViewModelFactory() {
            @Override
            public UpcomingMatchesViewModel create(String urn) {
              return new UpcomingMatchesViewModel(urn, SwitchingProvider.this.singletonCImpl.provideUpcomingMatchesApiProvider.get());
            }
          };

          // Reached only for an id outside 0 to 38.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builds an activity component under a given retained component. The activity must be set before
  // build().
  private static final class ActivityCBuilder implements NyhedscenterApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null at once with a NullPointerException.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NyhedscenterApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Activity component. It supplies the view-model factory wiring and the builders for fragment
  // and view components, and holds no activity-level bindings of its own.
  private static final class ActivityCImpl extends NyhedscenterApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Keeps only the parent components. Nothing is registered, since this component declares no
     * providers.
     */
    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Combines the 39-entry key map with a new ViewModelCBuilder on every call. View models made
     * through it share this activity's retained bridges.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists every view-model class this component can create, plain and assisted (27 + 12 = 39).
     * The values come from each KeyModule.provide(), and ImmutableMap rejects a duplicate key when
     * built.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(39).put(AdViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AdViewModel_HiltModules.KeyModule.provide()).put(BannerGroupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BannerGroupViewModel_HiltModules.KeyModule.provide()).put(ConsentScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConsentScreenViewModel_HiltModules.KeyModule.provide()).put(CoreArticleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreArticleViewModel_HiltModules.KeyModule.provide()).put(CoreBookmarkBridgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreBookmarkBridgeViewModel_HiltModules.KeyModule.provide()).put(CoreBookmarkViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreBookmarkViewModel_HiltModules.KeyModule.provide()).put(CoreBottomNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreBottomNavigationViewModel_HiltModules.KeyModule.provide()).put(CoreDarkModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreDarkModeViewModel_HiltModules.KeyModule.provide()).put(CoreLatestNewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreLatestNewsViewModel_HiltModules.KeyModule.provide()).put(CoreMyPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreMyPageViewModel_HiltModules.KeyModule.provide()).put(CoreNavigationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreNavigationViewModel_HiltModules.KeyModule.provide()).put(CoreNotificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreNotificationViewModel_HiltModules.KeyModule.provide()).put(CorePodcastBridgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CorePodcastBridgeViewModel_HiltModules.KeyModule.provide()).put(CorePodcastListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CorePodcastListViewModel_HiltModules.KeyModule.provide()).put(CorePodcastViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CorePodcastViewModel_HiltModules.KeyModule.provide()).put(CoreReelListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreReelListViewModel_HiltModules.KeyModule.provide()).put(CoreVideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CoreVideoPlayerViewModel_HiltModules.KeyModule.provide()).put(DeveloperModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeveloperModeViewModel_HiltModules.KeyModule.provide()).put(ElectionCountdownViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ElectionCountdownViewModel_HiltModules.KeyModule.provide()).put(ElectionWidgetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ElectionWidgetViewModel_HiltModules.KeyModule.provide()).put(FreeAudioPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FreeAudioPlayerViewModel_HiltModules.KeyModule.provide()).put(LauncherViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LauncherViewModel_HiltModules.KeyModule.provide()).put(LiveBlogQuestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LiveBlogQuestionViewModel_HiltModules.KeyModule.provide()).put(LivePollViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LivePollViewModel_HiltModules.KeyModule.provide()).put(LoginDarkModeLoggedInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginDarkModeLoggedInViewModel_HiltModules.KeyModule.provide()).put(LoginDarkModeNotLoggedInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginDarkModeNotLoggedInViewModel_HiltModules.KeyModule.provide()).put(LoginFeatureViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginFeatureViewModel_HiltModules.KeyModule.provide()).put(LoginPageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginPageViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(RegionDialogViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegionDialogViewModel_HiltModules.KeyModule.provide()).put(RegionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RegionViewModel_HiltModules.KeyModule.provide()).put(SectionDeveloperViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SectionDeveloperViewModel_HiltModules.KeyModule.provide()).put(SectionListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SectionListViewModel_HiltModules.KeyModule.provide()).put(SectionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SectionViewModel_HiltModules.KeyModule.provide()).put(TeaserDeckViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TeaserDeckViewModel_HiltModules.KeyModule.provide()).put(TeaserHomeScreenWidgetConfigurationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TeaserHomeScreenWidgetConfigurationViewModel_HiltModules.KeyModule.provide()).put(TeaserListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TeaserListViewModel_HiltModules.KeyModule.provide()).put(UiModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UiModeViewModel_HiltModules.KeyModule.provide()).put(UpcomingMatchesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, UpcomingMatchesViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Returns a fresh builder tied to this activity's retained component.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Passes this activity component on, so a fragment component can delegate its view-model
     * factory back here.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Passes all three ancestors, so a view component can reach their bindings.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Has no members to inject, so the body is empty. The activity reaches its view models through
     * the factory wiring above.
     */
    @Override
    public void injectLauncherActivity(LauncherActivity launcherActivity) {
    }

    /**
     * Has no members to inject, so the body is empty.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }
  }

  // Builds a view component under an activity. The view must be set before build().
  private static final class ViewCBuilder implements NyhedscenterApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      // Rejects null at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NyhedscenterApplication_HiltComponents.ViewC build() {
      // Throws IllegalStateException if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Holds references to its ancestors only; it declares no bindings.
  private static final class ViewCImpl extends NyhedscenterApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Builds a fragment component under an activity. The fragment must be set before build().
  private static final class FragmentCBuilder implements NyhedscenterApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Rejects null at once with a NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NyhedscenterApplication_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Fragment component. Most inject methods are empty, and one fragment type receives a Lazy
  // AppEnvironment.
  private static final class FragmentCImpl extends NyhedscenterApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so fragment-scoped view models use the same key map and the same
     * retained bridges as the activity's own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes this fragment component along with its ancestors to each view-with-fragment
     * component.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Has no members to inject. The same holds for each empty inject method below.
     */
    @Override
    public void injectCoreArticleFragment(CoreArticleFragment coreArticleFragment) {
    }

    @Override
    public void injectCoreBookmarkFragment(CoreBookmarkFragment coreBookmarkFragment) {
    }

    @Override
    public void injectCoreDarkModeFragment(CoreDarkModeFragment coreDarkModeFragment) {
    }

    @Override
    public void injectCoreDeveloperModeFragment(CoreDeveloperModeFragment coreDeveloperModeFragment) {
    }

    @Override
    public void injectCoreFeedbackFragment(CoreFeedbackFragment coreFeedbackFragment) {
    }

    @Override
    public void injectCoreLatestNewsFragment(CoreLatestNewsFragment coreLatestNewsFragment) {
    }

    @Override
    public void injectCoreMyPageFragment(CoreMyPageFragment coreMyPageFragment) {
    }

    @Override
    public void injectCoreNotificationFragment(CoreNotificationFragment coreNotificationFragment) {
    }

    @Override
    public void injectCorePodcastFragment(CorePodcastFragment corePodcastFragment) {
    }

    @Override
    public void injectCorePodcastListFragment(CorePodcastListFragment corePodcastListFragment) {
    }

    @Override
    public void injectCoreReelListFragment(CoreReelListFragment coreReelListFragment) {
    }

    @Override
    public void injectRegionFragment(RegionFragment regionFragment) {
    }

    @Override
    public void injectSectionDeveloperFragment(SectionDeveloperFragment sectionDeveloperFragment) {
    }

    @Override
    public void injectSectionFragment(SectionFragment sectionFragment) {
    }

    @Override
    public void injectSectionListFragment(SectionListFragment sectionListFragment) {
    }

    /**
     * The only fragment injection with a body here; it delegates to the helper below.
     */
    @Override
    public void injectNewsTeaserHomeScreenWidgetConfigurationFragment(
        NewsTeaserHomeScreenWidgetConfigurationFragment newsTeaserHomeScreenWidgetConfigurationFragment) {
      injectNewsTeaserHomeScreenWidgetConfigurationFragment2(newsTeaserHomeScreenWidgetConfigurationFragment);
    }

    /**
     * Gives the fragment a Lazy over the cached AppEnvironment, so the environment is built only
     * when the fragment first calls get().
     */
    private NewsTeaserHomeScreenWidgetConfigurationFragment injectNewsTeaserHomeScreenWidgetConfigurationFragment2(
        NewsTeaserHomeScreenWidgetConfigurationFragment instance) {
      NewsTeaserHomeScreenWidgetConfigurationFragment_MembersInjector.injectAppEnvironment(instance, DoubleCheck.lazy(singletonCImpl.provideAppEnvironmentProvider));
      return instance;
    }
  }

  // Builds a view component attached to a fragment. The view must be set before build().
  private static final class ViewWithFragmentCBuilder implements NyhedscenterApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NyhedscenterApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Holds references to its four ancestors only; it declares no bindings.
  private static final class ViewWithFragmentCImpl extends NyhedscenterApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builds a service component under the singleton component. The service must be set before
  // build().
  private static final class ServiceCBuilder implements NyhedscenterApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null at once with a NullPointerException.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NyhedscenterApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service component. Its shown role is injecting the free-audio playback service from singleton
  // providers.
  private static final class ServiceCImpl extends NyhedscenterApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Delegates to the helper that sets the service's three fields.
     */
    @Override
    public void injectFreeAudioPlaybackService(FreeAudioPlaybackService freeAudioPlaybackService) {
      injectFreeAudioPlaybackService2(freeAudioPlaybackService);
    }

    /**
     * All three values are cached singletons, injected directly rather than as Lazy. The service
     * therefore gets the same ExoPlayer wrapped by the handler and the notification manager, and
     * building the notification manager reuses the player already requested first.
     */
    private FreeAudioPlaybackService injectFreeAudioPlaybackService2(
        FreeAudioPlaybackService instance) {
      FreeAudioPlaybackService_MembersInjector.injectPlayer(instance, singletonCImpl.providePlayerProvider.get());
      FreeAudioPlaybackService_MembersInjector.injectNotificationManager(instance, singletonCImpl.provideNotificationManagerProvider.get());
      FreeAudioPlaybackService_MembersInjector.injectServiceHandler(instance, singletonCImpl.provideServiceHandlerProvider.get());
      return instance;
    }
  }
}
