/*
 * Builds AirshipController instances for Dagger: create wraps a PushTagRepository provider, and
 * each get call pulls a repository from it and hands it to newInstance, so every get yields a new
 * controller.
 */
package dk.tv2.nyhedscenter.util.push;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.push.domain.usecase.PushTagRepository;

public final class AirshipController_Factory implements Factory<AirshipController> {
  private final Provider<PushTagRepository> pushTagRepositoryProvider;

  private AirshipController_Factory(Provider<PushTagRepository> pushTagRepositoryProvider) {
    this.pushTagRepositoryProvider = pushTagRepositoryProvider;
  }

  @Override
  public AirshipController get() {
    // The repository is resolved again on each call rather than captured once at creation.
    return newInstance(pushTagRepositoryProvider.get());
  }

  public static AirshipController_Factory create(Provider<PushTagRepository> pushTagRepositoryProvider) {
    return new AirshipController_Factory(pushTagRepositoryProvider);
  }

  public static AirshipController newInstance(PushTagRepository pushTagRepository) {
    return new AirshipController(pushTagRepository);
  }
}
