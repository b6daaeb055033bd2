/*
 * Holds two Dagger modules keyed by BannerGroupViewModel.class. BindsModule puts
 * BannerGroupViewModelFactory into a map of objects, and KeyModule puts true into a map of
 * booleans under the same key.
 */
package dk.tv2.android.core.sharedsport.ui.bannergroup;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BannerGroupViewModel_HiltModules {
  private BannerGroupViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BannerGroupViewModel.class)
    public abstract Object bind(BannerGroupViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BannerGroupViewModel.class)
    public static boolean provide() {
      // The value is the constant true; the key is what distinguishes this map entry.
      return true;
    }
  }
}
