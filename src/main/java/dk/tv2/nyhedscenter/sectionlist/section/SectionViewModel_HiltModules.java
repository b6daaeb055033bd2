/*
 * Adds SectionViewModel to two Dagger map multibindings keyed by its class. BindsModule maps the
 * key to the view model as a ViewModel. KeyModule maps the same key to true, marking the class as
 * present.
 */
package dk.tv2.nyhedscenter.sectionlist.section;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SectionViewModel_HiltModules {
  private SectionViewModel_HiltModules() {
  }

  /**
   * The abstract module only carries the binding declaration and is never instantiated.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SectionViewModel.class)
    public abstract ViewModel binds(SectionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
