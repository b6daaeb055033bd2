/*
 * Supplies the AppEnvironment binding by calling AppModule.provideAppEnvironment with a Context
 * and a CoreDataStore taken from providers. get fetches both values on each call and routes
 * through the static provideAppEnvironment, which rejects a null result.
 */
package dk.tv2.nyhedscenter;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.common.network.AppEnvironment;
import dk.tv2.android.core.domain.data.datastore.CoreDataStore;

public final class AppModule_ProvideAppEnvironmentFactory implements Factory<AppEnvironment> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CoreDataStore> dataStoreProvider;

  private AppModule_ProvideAppEnvironmentFactory(AppModule module,
      Provider<Context> contextProvider, Provider<CoreDataStore> dataStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public AppEnvironment get() {
    return provideAppEnvironment(module, contextProvider.get(), dataStoreProvider.get());
  }

  public static AppModule_ProvideAppEnvironmentFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<CoreDataStore> dataStoreProvider) {
    return new AppModule_ProvideAppEnvironmentFactory(module, contextProvider, dataStoreProvider);
  }

  public static AppEnvironment provideAppEnvironment(AppModule instance, Context context,
      CoreDataStore dataStore) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing environment fails at injection time rather than later when it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideAppEnvironment(context, dataStore));
  }
}
