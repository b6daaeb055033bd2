/*
 * Adds SectionDeveloperViewModel to two Dagger map multibindings under its class key. BindsModule
 * binds the key to the view model as a ViewModel. KeyModule binds the same key to true, recording
 * that the class is present.
 */
package dk.tv2.nyhedscenter.sectionlist.developer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SectionDeveloperViewModel_HiltModules {
  private SectionDeveloperViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SectionDeveloperViewModel.class)
    public abstract ViewModel binds(SectionDeveloperViewModel vm);
  }

  /**
   * Declares no state; its only binding is the constant true.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SectionDeveloperViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
