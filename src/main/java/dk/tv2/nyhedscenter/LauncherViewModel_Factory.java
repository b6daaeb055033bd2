/*
 * Creates LauncherViewModel for Dagger: create stores a LoginUseCase provider, and each get
 * fetches a use case from it and passes it to newInstance, so every call builds a new view model.
 */
package dk.tv2.nyhedscenter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.login.domain.usecase.LoginUseCase;

public final class LauncherViewModel_Factory implements Factory<LauncherViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private LauncherViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public LauncherViewModel get() {
    return newInstance(loginUseCaseProvider.get());
  }

  public static LauncherViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider) {
    return new LauncherViewModel_Factory(loginUseCaseProvider);
  }

  /**
   * Also usable directly when a LoginUseCase is already at hand.
   */
  public static LauncherViewModel newInstance(LoginUseCase loginUseCase) {
    return new LauncherViewModel(loginUseCase);
  }
}
