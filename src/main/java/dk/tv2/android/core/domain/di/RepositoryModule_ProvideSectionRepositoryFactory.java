/*
 * Supplies a SectionRepository built by RepositoryModule from a SectionApi, an UllrSectionApi and
 * a LoginUseCase. create records the module and the three providers, and every get resolves all
 * three providers and calls the module's provideSectionRepository. The result is checked for null
 * before it is returned.
 */
package dk.tv2.android.core.domain.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.tv2.android.core.domain.data.network.api.SectionApi;
import dk.tv2.android.core.domain.repository.section.SectionRepository;
import dk.tv2.android.core.login.domain.usecase.LoginUseCase;
import dk.tv2.android.core.sharedsport.domain.network.api.UllrSectionApi;

public final class RepositoryModule_ProvideSectionRepositoryFactory implements Factory<SectionRepository> {
  private final RepositoryModule module;

  private final Provider<SectionApi> sectionApiProvider;

  private final Provider<UllrSectionApi> ullrSectionApiProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private RepositoryModule_ProvideSectionRepositoryFactory(RepositoryModule module,
      Provider<SectionApi> sectionApiProvider, Provider<UllrSectionApi> ullrSectionApiProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    this.module = module;
    this.sectionApiProvider = sectionApiProvider;
    this.ullrSectionApiProvider = ullrSectionApiProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
  }

  @Override
  public SectionRepository get() {
    // Each get resolves all three providers and calls the module again, since this class keeps no
    // repository between calls.
    return provideSectionRepository(module, sectionApiProvider.get(), ullrSectionApiProvider.get(), loginUseCaseProvider.get());
  }

  public static RepositoryModule_ProvideSectionRepositoryFactory create(RepositoryModule module,
      Provider<SectionApi> sectionApiProvider, Provider<UllrSectionApi> ullrSectionApiProvider,
      Provider<LoginUseCase> loginUseCaseProvider) {
    // The constructor is private, so this is the only way to obtain the factory, and the argument
    // order follows the module method's parameters.
    return new RepositoryModule_ProvideSectionRepositoryFactory(module, sectionApiProvider, ullrSectionApiProvider, loginUseCaseProvider);
  }

  public static SectionRepository provideSectionRepository(RepositoryModule instance,
      SectionApi sectionApi, UllrSectionApi ullrSectionApi, LoginUseCase loginUseCase) {
    // Throws a NullPointerException if provideSectionRepository returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSectionRepository(sectionApi, ullrSectionApi, loginUseCase));
  }
}
