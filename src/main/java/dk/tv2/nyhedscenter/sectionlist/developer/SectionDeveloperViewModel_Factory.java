/*
 * Builds SectionDeveloperViewModel instances for Dagger. create keeps providers for a
 * SavedStateHandle, the resolve bridge and the resolve repository. Each get call reads all three
 * and passes them to newInstance, which calls the view model constructor with the arguments in
 * that order.
 */
package dk.tv2.nyhedscenter.sectionlist.developer;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dk.tv2.android.core.editorial.domain.repository.resolve.ResolveRepository;
import dk.tv2.android.core.editorial.ui.resolver.CoreResolveBridge;

public final class SectionDeveloperViewModel_Factory implements Factory<SectionDeveloperViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CoreResolveBridge> resolveBridgeProvider;

  private final Provider<ResolveRepository> resolveRepositoryProvider;

  private SectionDeveloperViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoreResolveBridge> resolveBridgeProvider,
      Provider<ResolveRepository> resolveRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.resolveBridgeProvider = resolveBridgeProvider;
    this.resolveRepositoryProvider = resolveRepositoryProvider;
  }

  /**
   * All three providers are read anew on every call. Each new view model therefore receives
   * whatever SavedStateHandle the provider currently yields, rather than one cached here.
   */
  @Override
  public SectionDeveloperViewModel get() {
    return newInstance(savedStateHandleProvider.get(), resolveBridgeProvider.get(), resolveRepositoryProvider.get());
  }

  public static SectionDeveloperViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CoreResolveBridge> resolveBridgeProvider,
      Provider<ResolveRepository> resolveRepositoryProvider) {
    return new SectionDeveloperViewModel_Factory(savedStateHandleProvider, resolveBridgeProvider, resolveRepositoryProvider);
  }

  /**
   * Builds the view model directly from resolved values. The parameter order must follow the
   * SectionDeveloperViewModel constructor, so any change to that constructor needs the same change
   * here and in get.
   */
  public static SectionDeveloperViewModel newInstance(SavedStateHandle savedStateHandle,
      CoreResolveBridge resolveBridge, ResolveRepository resolveRepository) {
    return new SectionDeveloperViewModel(savedStateHandle, resolveBridge, resolveRepository);
  }
}
