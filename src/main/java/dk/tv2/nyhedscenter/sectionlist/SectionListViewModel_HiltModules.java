/*
 * Adds SectionListViewModel to two Dagger map multibindings keyed by its class. BindsModule maps
 * the key to the view model instance itself. KeyModule maps the same key to true, marking the
 * class as present.
 */
package dk.tv2.nyhedscenter.sectionlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SectionListViewModel_HiltModules {
  private SectionListViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    /**
     * The private constructor means this abstract module is never instantiated; only its binding
     * declaration is read.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SectionListViewModel.class)
    public abstract ViewModel binds(SectionListViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SectionListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
