/*
 * Supplies ViewResolverService from AppModule.providesViewResolverService, which takes no
 * arguments; get delegates to the static method with the AppModule instance passed to create.
 */
package dk.tv2.nyhedscenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.tv2.android.core.common.resolver.ViewResolverService;

public final class AppModule_ProvidesViewResolverServiceFactory implements Factory<ViewResolverService> {
  private final AppModule module;

  private AppModule_ProvidesViewResolverServiceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ViewResolverService get() {
    return providesViewResolverService(module);
  }

  public static AppModule_ProvidesViewResolverServiceFactory create(AppModule module) {
    return new AppModule_ProvidesViewResolverServiceFactory(module);
  }

  public static ViewResolverService providesViewResolverService(AppModule instance) {
    // A null return from the module method raises a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesViewResolverService());
  }
}
