/*
 * Fills nine dependency fields of a NyhedscenterApplication instance, each with a Lazy handle
 * rather than the object itself. create stores the nine Provider arguments. injectMembers then
 * wraps each one with DoubleCheck.lazy and passes it to the matching static inject method, which
 * assigns it straight into the instance's field. Nothing is built during injection: a dependency
 * is obtained from its Provider only when the application first calls get() on the Lazy, and that
 * result is reused by later calls on the same Lazy.
 */
package dk.tv2.nyhedscenter;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import dk.tv2.android.core.ad.domain.repository.AdRepository;
import dk.tv2.android.core.common.network.AppEnvironment;
import dk.tv2.android.core.domain.repository.configuration.ConfigurationRepository;
import dk.tv2.android.core.domain.repository.featureflag.FeatureFlagRepository;
import dk.tv2.android.core.domain.repository.serverendpoint.ServerEndpointRepository;
import dk.tv2.android.core.login.domain.data.datastore.UiModeDataStore;
import dk.tv2.android.core.login.domain.usecase.LoginUseCase;
import dk.tv2.android.core.push.domain.usecase.PushTagRepository;
import dk.tv2.nyhedscenter.util.push.AirshipController;

/**
 * Implements Dagger's MembersInjector contract; the class holds only the providers and no
 * per-instance state, so one injector can serve any number of application objects.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NyhedscenterApplication_MembersInjector implements MembersInjector<NyhedscenterApplication> {
  // The stored providers are not called here or in injectMembers, only later through the Lazy
  // wrappers built from them.
  private final Provider<AirshipController> airshipControllerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<UiModeDataStore> uiModeDataStoreProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ServerEndpointRepository> serverEndpointRepositoryProvider;

  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  private final Provider<PushTagRepository> pushTagRepositoryProvider;

  private final Provider<AdRepository> adRepositoryProvider;

  private final Provider<AppEnvironment> appEnvironmentProvider;

  // Private so instances come only from create; the arguments are stored as given, with no null
  // checks.
  private NyhedscenterApplication_MembersInjector(Provider<AirshipController> airshipControllerProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UiModeDataStore> uiModeDataStoreProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ServerEndpointRepository> serverEndpointRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<PushTagRepository> pushTagRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<AppEnvironment> appEnvironmentProvider) {
    this.airshipControllerProvider = airshipControllerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.uiModeDataStoreProvider = uiModeDataStoreProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.serverEndpointRepositoryProvider = serverEndpointRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.pushTagRepositoryProvider = pushTagRepositoryProvider;
    this.adRepositoryProvider = adRepositoryProvider;
    this.appEnvironmentProvider = appEnvironmentProvider;
  }

  // Each call builds fresh Lazy wrappers, so injecting the same instance twice replaces every
  // field with new handles whose caches start empty. The order of the nine assignments has no
  // effect because no provider is invoked here.
  @Override
  public void injectMembers(NyhedscenterApplication instance) {
    // DoubleCheck.lazy memoizes: the first get() calls airshipControllerProvider.get() once under
    // a lock, and later get() calls return that same object even if the Provider would hand out a
    // new one each time.
    injectAirshipController(instance, DoubleCheck.lazy(airshipControllerProvider));
    injectLoginUseCase(instance, DoubleCheck.lazy(loginUseCaseProvider));
    injectUiModeDataStore(instance, DoubleCheck.lazy(uiModeDataStoreProvider));
    injectConfigurationRepository(instance, DoubleCheck.lazy(configurationRepositoryProvider));
    injectServerEndpointRepository(instance, DoubleCheck.lazy(serverEndpointRepositoryProvider));
    injectFeatureFlagRepository(instance, DoubleCheck.lazy(featureFlagRepositoryProvider));
    injectPushTagRepository(instance, DoubleCheck.lazy(pushTagRepositoryProvider));
    injectAdRepository(instance, DoubleCheck.lazy(adRepositoryProvider));
    injectAppEnvironment(instance, DoubleCheck.lazy(appEnvironmentProvider));
  }

  // Factory used in place of the private constructor; it passes the nine providers through
  // unchanged.
  public static MembersInjector<NyhedscenterApplication> create(
      Provider<AirshipController> airshipControllerProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<UiModeDataStore> uiModeDataStoreProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ServerEndpointRepository> serverEndpointRepositoryProvider,
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
      Provider<PushTagRepository> pushTagRepositoryProvider,
      Provider<AdRepository> adRepositoryProvider, Provider<AppEnvironment> appEnvironmentProvider) {
    return new NyhedscenterApplication_MembersInjector(airshipControllerProvider, loginUseCaseProvider, uiModeDataStoreProvider, configurationRepositoryProvider, serverEndpointRepositoryProvider, featureFlagRepositoryProvider, pushTagRepositoryProvider, adRepositoryProvider, appEnvironmentProvider);
  }

  // The annotation names the target field. That field must be visible from this package, because
  // it is written directly rather than through a setter.
  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.airshipController")
  public static void injectAirshipController(NyhedscenterApplication instance,
      Lazy<AirshipController> airshipController) {
    // A plain field write with no null check, so a null Lazy would only fail later, when the
    // application calls get() on it.
    instance.airshipController = airshipController;
  }

  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.loginUseCase")
  public static void injectLoginUseCase(NyhedscenterApplication instance,
      Lazy<LoginUseCase> loginUseCase) {
    instance.loginUseCase = loginUseCase;
  }

  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.uiModeDataStore")
  public static void injectUiModeDataStore(NyhedscenterApplication instance,
      Lazy<UiModeDataStore> uiModeDataStore) {
    instance.uiModeDataStore = uiModeDataStore;
  }

  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.configurationRepository")
  public static void injectConfigurationRepository(NyhedscenterApplication instance,
      Lazy<ConfigurationRepository> configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }

  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.serverEndpointRepository")
  public static void injectServerEndpointRepository(NyhedscenterApplication instance,
      Lazy<ServerEndpointRepository> serverEndpointRepository) {
    instance.serverEndpointRepository = serverEndpointRepository;
  }

  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.featureFlagRepository")
  public static void injectFeatureFlagRepository(NyhedscenterApplication instance,
      Lazy<FeatureFlagRepository> featureFlagRepository) {
    instance.featureFlagRepository = featureFlagRepository;
  }

  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.pushTagRepository")
  public static void injectPushTagRepository(NyhedscenterApplication instance,
      Lazy<PushTagRepository> pushTagRepository) {
    instance.pushTagRepository = pushTagRepository;
  }

  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.adRepository")
  public static void injectAdRepository(NyhedscenterApplication instance,
      Lazy<AdRepository> adRepository) {
    instance.adRepository = adRepository;
  }

  @InjectedFieldSignature("dk.tv2.nyhedscenter.NyhedscenterApplication.appEnvironment")
  public static void injectAppEnvironment(NyhedscenterApplication instance,
      Lazy<AppEnvironment> appEnvironment) {
    // Like the other eight setters, this one is public and static, so code outside injectMembers
    // can set just this field, for instance with its own Lazy.
    instance.appEnvironment = appEnvironment;
  }
}
