/*
 * Supplies LoginPageViewModel objects to Dagger by taking a LoginUseCase and an Application from
 * two held providers and passing both to the view model's constructor. create only stores the
 * providers, and newInstance skips them for callers that already hold both values.
 */
package dk.tv2.android.core.login.ui.loginWall;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.login.domain.usecase.LoginUseCase;

public final class LoginPageViewModel_Factory implements Factory<LoginPageViewModel> {
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<Application> applicationProvider;

  private LoginPageViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<Application> applicationProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginPageViewModel get() {
    // Both providers are asked on each get, the use case first, and the values reach the
    // constructor in that same order; each call builds a new view model.
    return newInstance(loginUseCaseProvider.get(), applicationProvider.get());
  }

  public static LoginPageViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<Application> applicationProvider) {
    return new LoginPageViewModel_Factory(loginUseCaseProvider, applicationProvider);
  }

  public static LoginPageViewModel newInstance(LoginUseCase loginUseCase, Application application) {
    return new LoginPageViewModel(loginUseCase, application);
  }
}
