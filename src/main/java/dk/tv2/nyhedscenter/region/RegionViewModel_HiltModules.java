/*
 * Registers RegionViewModel in Dagger's class-keyed view-model maps. KeyModule adds a true marker
 * under the class key, and BindsModule binds the same key to the RegionViewModel instance as a
 * ViewModel.
 */
package dk.tv2.nyhedscenter.region;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RegionViewModel_HiltModules {
  private RegionViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RegionViewModel.class)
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
    @LazyClassKey(RegionViewModel.class)
    public abstract ViewModel binds(RegionViewModel viewModel);
  }
}
