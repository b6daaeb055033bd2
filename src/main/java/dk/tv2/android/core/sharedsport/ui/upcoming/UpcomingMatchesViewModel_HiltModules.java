/*
 * Declares two Dagger modules keyed by the UpcomingMatchesViewModel class: KeyModule adds a true
 * entry to a boolean map, and BindsModule places the UpcomingMatchesViewModelFactory into an
 * Object map under that same key.
 */
package dk.tv2.android.core.sharedsport.ui.upcoming;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UpcomingMatchesViewModel_HiltModules {
  private UpcomingMatchesViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UpcomingMatchesViewModel.class)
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
    @LazyClassKey(UpcomingMatchesViewModel.class)
    public abstract Object bind(UpcomingMatchesViewModelFactory factory);
  }
}
