/*
 * Wires the application's dependency graph as a tree of Dagger components that follows the Hilt
 * lifecycle scopes. SingletonC is the root. Each builder module at the bottom is installed on a
 * parent and names one child subcomponent, which gives the chain SingletonC to ActivityRetainedC
 * and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to FragmentC and ViewC,
 * and FragmentC to ViewWithFragmentC. Each parent also exposes its children's builders through
 * entry-point supertypes, which Hilt's component managers use to create a child when the matching
 * Android object starts. A child sees all of its ancestors' bindings, but a parent never sees a
 * child's.
 */
package dk.tv2.nyhedscenter;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dk.tv2.android.core.ad.domain.di.AdModule;
import dk.tv2.android.core.ad.ui.AdViewModel_HiltModules;
import dk.tv2.android.core.common.coroutine.CoroutineScopeModule;
import dk.tv2.android.core.common.coroutine.DispatcherModule;
import dk.tv2.android.core.common.datastore.DataStoreModule;
import dk.tv2.android.core.domain.di.AndroidModule;
import dk.tv2.android.core.domain.di.DatabaseModule;
import dk.tv2.android.core.domain.di.NetworkModule;
import dk.tv2.android.core.domain.di.RepositoryModule;
import dk.tv2.android.core.editorial.domain.di.EditorialServiceModule;
import dk.tv2.android.core.editorial.ui.article.CoreArticleViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.composables.liveblog.question.LiveBlogQuestionViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.countdown.ElectionCountdownViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.election.widget.ElectionWidgetViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.livepoll.LivePollViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.article.articleviews.teaserdeck.TeaserDeckViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.reellist.CoreReelListViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.teaserlist.TeaserListViewModel_HiltModules;
import dk.tv2.android.core.editorial.ui.widget.teaser.TeaserHomeScreenWidgetEntryPoint;
import dk.tv2.android.core.editorial.ui.widget.teaser.configuration.TeaserHomeScreenWidgetConfigurationViewModel_HiltModules;
import dk.tv2.android.core.login.di.ConsentModule;
import dk.tv2.android.core.login.di.LoginModule;
import dk.tv2.android.core.login.ui.UiModeViewModel_HiltModules;
import dk.tv2.android.core.login.ui.consent.ConsentScreenViewModel_HiltModules;
import dk.tv2.android.core.login.ui.loginWall.LoginPageViewModel_HiltModules;
import dk.tv2.android.core.player.di.MediaModule;
import dk.tv2.android.core.player.service.minifiedplayer.FreeAudioPlaybackService_GeneratedInjector;
import dk.tv2.android.core.player.ui.audioplayer.minified.FreeAudioPlayerViewModel_HiltModules;
import dk.tv2.android.core.player.ui.videoplayer.CoreVideoPlayerViewModel_HiltModules;
import dk.tv2.android.core.sharedsport.domain.di.SharedSportServiceModule;
import dk.tv2.android.core.sharedsport.domain.network.sse.SSEModule;
import dk.tv2.android.core.sharedsport.ui.bannergroup.BannerGroupViewModel_HiltModules;
import dk.tv2.android.core.sharedsport.ui.upcoming.UpcomingMatchesViewModel_HiltModules;
import dk.tv2.android.core.ui.article.CoreArticleFragment_GeneratedInjector;
import dk.tv2.android.core.ui.bookmark.CoreBookmarkFragment_GeneratedInjector;
import dk.tv2.android.core.ui.bookmark.CoreBookmarkViewModel_HiltModules;
import dk.tv2.android.core.ui.bookmark.common.CoreBookmarkBridgeViewModel_HiltModules;
import dk.tv2.android.core.ui.bottomnavigation.CoreBottomNavigationViewModel_HiltModules;
import dk.tv2.android.core.ui.login.darkmode.loggedin.LoginDarkModeLoggedInViewModel_HiltModules;
import dk.tv2.android.core.ui.login.darkmode.notloggedin.LoginDarkModeNotLoggedInViewModel_HiltModules;
import dk.tv2.android.core.ui.login.feature.LoginFeatureViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.CoreMyPageFragment_GeneratedInjector;
import dk.tv2.android.core.ui.mypage.CoreMyPageViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeFragment_GeneratedInjector;
import dk.tv2.android.core.ui.mypage.darkmode.CoreDarkModeViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.developermode.DeveloperModeViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.feedback.CoreFeedbackFragment_GeneratedInjector;
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsFragment_GeneratedInjector;
import dk.tv2.android.core.ui.mypage.latestnews.CoreLatestNewsViewModel_HiltModules;
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationFragment_GeneratedInjector;
import dk.tv2.android.core.ui.mypage.notification.CoreNotificationViewModel_HiltModules;
import dk.tv2.android.core.ui.navigation.CoreNavigationViewModel_HiltModules;
import dk.tv2.android.core.ui.podcastlist.CorePodcastListFragment_GeneratedInjector;
import dk.tv2.android.core.ui.podcastlist.CorePodcastListViewModel_HiltModules;
import dk.tv2.android.core.ui.podcastlist.common.CorePodcastBridgeViewModel_HiltModules;
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastFragment_GeneratedInjector;
import dk.tv2.android.core.ui.podcastlist.podcast.CorePodcastViewModel_HiltModules;
import dk.tv2.android.core.ui.reellist.CoreReelListFragment_GeneratedInjector;
import dk.tv2.nyhedscenter.main.MainActivity_GeneratedInjector;
import dk.tv2.nyhedscenter.main.MainViewModel_HiltModules;
import dk.tv2.nyhedscenter.region.RegionDialogViewModel_HiltModules;
import dk.tv2.nyhedscenter.region.RegionFragment_GeneratedInjector;
import dk.tv2.nyhedscenter.region.RegionViewModel_HiltModules;
import dk.tv2.nyhedscenter.sectionlist.SectionListFragment_GeneratedInjector;
import dk.tv2.nyhedscenter.sectionlist.SectionListViewModel_HiltModules;
import dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperFragment_GeneratedInjector;
import dk.tv2.nyhedscenter.sectionlist.developer.SectionDeveloperViewModel_HiltModules;
import dk.tv2.nyhedscenter.sectionlist.section.SectionFragment_GeneratedInjector;
import dk.tv2.nyhedscenter.sectionlist.section.SectionViewModel_HiltModules;
import dk.tv2.nyhedscenter.widget.NewsTeaserHomeScreenWidgetConfigurationFragment_GeneratedInjector;

import jakarta.inject.Singleton;

/**
 * Serves only as a namespace for the component and module types; Dagger supplies the
 * implementations of the abstract classes nested here from their annotations.
 */
public final class NyhedscenterApplication_HiltComponents {
  /**
   * Private so the holder is never instantiated; only its nested types are used.
   */
  private NyhedscenterApplication_HiltComponents() {
  }

  /**
   * Leaf of the tree, created through FragmentC for views tied to a fragment. It adds no modules
   * or injectors, so its views see only bindings inherited from FragmentC and above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder. Its Hilt base type declares the seed setter and build method
     * that the view component manager calls after fetching the builder through FragmentC's
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder { }
  }

  /**
   * One instance per injected fragment, created under ActivityC. Installing
   * ViewWithFragmentCBuilderModule here is what makes ViewWithFragmentC a child of this component.
   * Each *_GeneratedInjector supertype contributes an inject method for one fragment class.
   * DefaultViewModelFactories.FragmentEntryPoint hands the fragment the factory used for its
   * default view-model provider.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      CoreArticleFragment_GeneratedInjector,
      CoreBookmarkFragment_GeneratedInjector,
      CoreMyPageFragment_GeneratedInjector,
      CoreDarkModeFragment_GeneratedInjector,
      CoreFeedbackFragment_GeneratedInjector,
      CoreLatestNewsFragment_GeneratedInjector,
      CoreNotificationFragment_GeneratedInjector,
      CorePodcastListFragment_GeneratedInjector,
      CorePodcastFragment_GeneratedInjector,
      CoreReelListFragment_GeneratedInjector,
      CoreDeveloperModeFragment_GeneratedInjector,
      RegionFragment_GeneratedInjector,
      SectionListFragment_GeneratedInjector,
      SectionDeveloperFragment_GeneratedInjector,
      SectionFragment_GeneratedInjector,
      NewsTeaserHomeScreenWidgetConfigurationFragment_GeneratedInjector,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Builder that FragmentComponentManager obtains through ActivityC's entry point. The fragment
     * instance is passed in before build, so bindings here can depend on it.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder { }
  }

  /**
   * Child of ActivityC for views not attached to a fragment. Like ViewWithFragmentC, it carries no
   * modules or injectors of its own.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ActivityC's ViewComponentBuilderEntryPoint; the Hilt base builder takes the
     * view before build.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder { }
  }

  /**
   * One instance per view-model, created under ActivityRetainedC via ViewModelCBuilderModule. Each
   * BindsModule adds one view-model to the map that ViewModelFactoriesEntryPoint exposes to
   * HiltViewModelFactory. This list names the same view-models, in the same order, as the
   * KeyModule list on ActivityRetainedC, so keep the two lists in step when adding or removing
   * one.
   */
  @Subcomponent(
      modules = {
          MainViewModel_HiltModules.BindsModule.class,
          LauncherViewModel_HiltModules.BindsModule.class,
          CoreBookmarkViewModel_HiltModules.BindsModule.class,
          CoreBookmarkBridgeViewModel_HiltModules.BindsModule.class,
          CoreBottomNavigationViewModel_HiltModules.BindsModule.class,
          LoginPageViewModel_HiltModules.BindsModule.class,
          ConsentScreenViewModel_HiltModules.BindsModule.class,
          CoreLatestNewsViewModel_HiltModules.BindsModule.class,
          LoginFeatureViewModel_HiltModules.BindsModule.class,
          UiModeViewModel_HiltModules.BindsModule.class,
          SectionViewModel_HiltModules.BindsModule.class,
          CorePodcastListViewModel_HiltModules.BindsModule.class,
          CorePodcastViewModel_HiltModules.BindsModule.class,
          CorePodcastBridgeViewModel_HiltModules.BindsModule.class,
          BannerGroupViewModel_HiltModules.BindsModule.class,
          UpcomingMatchesViewModel_HiltModules.BindsModule.class,
          CoreMyPageViewModel_HiltModules.BindsModule.class,
          CoreNavigationViewModel_HiltModules.BindsModule.class,
          CoreNotificationViewModel_HiltModules.BindsModule.class,
          ElectionCountdownViewModel_HiltModules.BindsModule.class,
          ElectionWidgetViewModel_HiltModules.BindsModule.class,
          LiveBlogQuestionViewModel_HiltModules.BindsModule.class,
          LivePollViewModel_HiltModules.BindsModule.class,
          TeaserDeckViewModel_HiltModules.BindsModule.class,
          CoreArticleViewModel_HiltModules.BindsModule.class,
          AdViewModel_HiltModules.BindsModule.class,
          RegionViewModel_HiltModules.BindsModule.class,
          SectionListViewModel_HiltModules.BindsModule.class,
          SectionDeveloperViewModel_HiltModules.BindsModule.class,
          CoreDarkModeViewModel_HiltModules.BindsModule.class,
          DeveloperModeViewModel_HiltModules.BindsModule.class,
          TeaserListViewModel_HiltModules.BindsModule.class,
          CoreReelListViewModel_HiltModules.BindsModule.class,
          FreeAudioPlayerViewModel_HiltModules.BindsModule.class,
          CoreVideoPlayerViewModel_HiltModules.BindsModule.class,
          LoginDarkModeNotLoggedInViewModel_HiltModules.BindsModule.class,
          LoginDarkModeLoggedInViewModel_HiltModules.BindsModule.class,
          TeaserHomeScreenWidgetConfigurationViewModel_HiltModules.BindsModule.class,
          RegionDialogViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Built by HiltViewModelFactory for each view-model it creates; the base builder takes the
    // SavedStateHandle before build, so view-models can receive it as a dependency.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder { }
  }

  /**
   * One instance per injected activity, as a child of ActivityC's retained parent. Installing
   * FragmentCBuilderModule and ViewCBuilderModule makes FragmentC and ViewC its children, and the
   * matching builder entry points let the fragment and view managers fetch those builders. The two
   * injector supertypes add inject methods for the named activities. The two view-model entry
   * points supply the default factory and the data HiltViewModelFactory reads on the activity
   * side.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      LauncherActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    // Builder fetched by ActivityComponentManager through ActivityRetainedC's entry point; the
    // activity is set on it before build.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder { }
  }

  /**
   * Survives configuration changes of one activity, so it sits between SingletonC and ActivityC.
   * The KeyModule entries register which view-model classes are injectable. They live here rather
   * than on ViewModelC so the factory can check a class before any ViewModelC exists.
   * ActivityCBuilderModule and ViewModelCBuilderModule make ActivityC and ViewModelC its children.
   * The lifecycle and SavedStateHandle wrapper modules provide the retained lifecycle and
   * state-handle bindings seen by every child.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          LauncherViewModel_HiltModules.KeyModule.class,
          CoreBookmarkViewModel_HiltModules.KeyModule.class,
          CoreBookmarkBridgeViewModel_HiltModules.KeyModule.class,
          CoreBottomNavigationViewModel_HiltModules.KeyModule.class,
          LoginPageViewModel_HiltModules.KeyModule.class,
          ConsentScreenViewModel_HiltModules.KeyModule.class,
          CoreLatestNewsViewModel_HiltModules.KeyModule.class,
          LoginFeatureViewModel_HiltModules.KeyModule.class,
          UiModeViewModel_HiltModules.KeyModule.class,
          SectionViewModel_HiltModules.KeyModule.class,
          CorePodcastListViewModel_HiltModules.KeyModule.class,
          CorePodcastViewModel_HiltModules.KeyModule.class,
          CorePodcastBridgeViewModel_HiltModules.KeyModule.class,
          BannerGroupViewModel_HiltModules.KeyModule.class,
          UpcomingMatchesViewModel_HiltModules.KeyModule.class,
          CoreMyPageViewModel_HiltModules.KeyModule.class,
          CoreNavigationViewModel_HiltModules.KeyModule.class,
          CoreNotificationViewModel_HiltModules.KeyModule.class,
          ElectionCountdownViewModel_HiltModules.KeyModule.class,
          ElectionWidgetViewModel_HiltModules.KeyModule.class,
          LiveBlogQuestionViewModel_HiltModules.KeyModule.class,
          LivePollViewModel_HiltModules.KeyModule.class,
          TeaserDeckViewModel_HiltModules.KeyModule.class,
          CoreArticleViewModel_HiltModules.KeyModule.class,
          AdViewModel_HiltModules.KeyModule.class,
          RegionViewModel_HiltModules.KeyModule.class,
          SectionListViewModel_HiltModules.KeyModule.class,
          SectionDeveloperViewModel_HiltModules.KeyModule.class,
          CoreDarkModeViewModel_HiltModules.KeyModule.class,
          DeveloperModeViewModel_HiltModules.KeyModule.class,
          TeaserListViewModel_HiltModules.KeyModule.class,
          CoreReelListViewModel_HiltModules.KeyModule.class,
          FreeAudioPlayerViewModel_HiltModules.KeyModule.class,
          CoreVideoPlayerViewModel_HiltModules.KeyModule.class,
          LoginDarkModeNotLoggedInViewModel_HiltModules.KeyModule.class,
          LoginDarkModeLoggedInViewModel_HiltModules.KeyModule.class,
          TeaserHomeScreenWidgetConfigurationViewModel_HiltModules.KeyModule.class,
          RegionDialogViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained by Hilt's retained-component manager through SingletonC's entry point. The
    // ActivityRetainedLifecycleEntryPoint supertype above lets that manager read the retained
    // lifecycle back from a built instance.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder { }
  }

  /**
   * Child of SingletonC for injected services. It has no modules, so its one service injector
   * resolves only app-wide bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent,
      FreeAudioPlaybackService_GeneratedInjector,
      GeneratedComponent {
    /**
     * Fetched by ServiceComponentManager through SingletonC's ServiceComponentBuilderEntryPoint;
     * the service instance is supplied before build.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder { }
  }

  /**
   * Root of the tree, created once for the application. The listed modules supply the app-wide
   * bindings, and ActivityRetainedCBuilderModule and ServiceCBuilderModule attach its two direct
   * children. Both the jakarta and javax Singleton scopes are declared, so bindings scoped with
   * either annotation can live here as one instance for the component's lifetime. The entry-point
   * supertypes let the application injector, the widget entry point and the child component
   * managers reach this graph from outside injected classes.
   */
  @Component(
      modules = {
          AndroidModule.class,
          AdModule.class,
          LoginModule.class,
          ConsentModule.class,
          NetworkModule.class,
          MediaModule.class,
          SSEModule.class,
          DataStoreModule.class,
          SharedSportServiceModule.class,
          ApplicationContextModule.class,
          AppModule.class,
          EditorialServiceModule.class,
          RepositoryModule.class,
          DatabaseModule.class,
          CoroutineScopeModule.class,
          DispatcherModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements NyhedscenterApplication_GeneratedInjector,
      SingletonComponent,
      TeaserHomeScreenWidgetEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Installed on FragmentC. The subcomponents attribute makes ViewWithFragmentC reachable there,
   * and the bind below exposes its builder under the Hilt builder type.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases the concrete builder to the type the view manager requests, without creating an
     * extra object.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, declaring FragmentC as its child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Lets a request for FragmentComponentBuilder in ActivityC resolve to FragmentC.Builder.
     * Without it, the FragmentComponentBuilderEntryPoint that ActivityC implements has no binding.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC beside FragmentCBuilderModule, so the views and fragments of one
   * activity get sibling components.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Backs ActivityC's ViewComponentBuilderEntryPoint with ViewC.Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC rather than ActivityC, so ViewModelC sees retained and app-wide
   * bindings but none tied to a single activity instance.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Supplies the ViewModelComponentBuilder that HiltViewModelFactory uses to build a ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, making ActivityC its child.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Backs ActivityRetainedC's ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Backs SingletonC's ActivityRetainedComponentBuilderEntryPoint. It is needed before any
     * ActivityC can be built, since ActivityC hangs under the retained component.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, making ServiceC a child of the root rather than of any activity.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Backs SingletonC's ServiceComponentBuilderEntryPoint with ServiceC.Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
