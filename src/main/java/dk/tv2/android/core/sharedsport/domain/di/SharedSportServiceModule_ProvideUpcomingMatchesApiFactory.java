/*
 * Produces an UpcomingMatchesApi for Dagger through
 * SharedSportServiceModule.provideUpcomingMatchesApi. create stores a module and a Retrofit
 * provider. get then fetches a Retrofit and passes both values to the static helper, which invokes
 * the module method. Since get calls the module every time, the factory's own code keeps no single
 * shared API instance.
 */
package dk.tv2.android.core.sharedsport.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.sharedsport.domain.network.api.UpcomingMatchesApi;

import retrofit2.Retrofit;

public final class SharedSportServiceModule_ProvideUpcomingMatchesApiFactory implements Factory<UpcomingMatchesApi> {
  private final SharedSportServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  private SharedSportServiceModule_ProvideUpcomingMatchesApiFactory(SharedSportServiceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpcomingMatchesApi get() {
    return provideUpcomingMatchesApi(module, retrofitProvider.get());
  }

  public static SharedSportServiceModule_ProvideUpcomingMatchesApiFactory create(
      SharedSportServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new SharedSportServiceModule_ProvideUpcomingMatchesApiFactory(module, retrofitProvider);
  }

  public static UpcomingMatchesApi provideUpcomingMatchesApi(SharedSportServiceModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides turns a null return from the module method into an immediate
    // exception instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideUpcomingMatchesApi(retrofit));
  }
}
