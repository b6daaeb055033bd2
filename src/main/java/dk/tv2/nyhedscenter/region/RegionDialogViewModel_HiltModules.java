/*
 * Adds RegionDialogViewModel to Dagger's class-keyed view-model maps. KeyModule puts a true marker
 * under the class key, and BindsModule binds the view model under the same key as a ViewModel.
 */
package dk.tv2.nyhedscenter.region;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegionDialogViewModel_HiltModules {
  private RegionDialogViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegionDialogViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RegionDialogViewModel.class)
    public abstract ViewModel binds(RegionDialogViewModel viewModel);
  }
}
