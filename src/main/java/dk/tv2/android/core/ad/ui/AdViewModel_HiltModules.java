/*
 * Registers AdViewModel in two maps keyed lazily by its class: one module binds the assisted
 * factory as the value, and the other adds a true entry under the same key.
 */
package dk.tv2.android.core.ad.ui;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AdViewModel_HiltModules {
  private AdViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The factory is bound as Object so that it fits the map's value type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AdViewModel.class)
    public abstract Object bind(AdViewModel.Companion.AdViewModelFactory factory);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AdViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
