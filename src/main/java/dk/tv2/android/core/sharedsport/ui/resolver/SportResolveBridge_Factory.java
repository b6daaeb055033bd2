/*
 * Supplies SportResolveBridge instances to Dagger with no dependencies; each get call builds a new
 * bridge, while create always returns one shared factory held lazily by the nested holder.
 */
package dk.tv2.android.core.sharedsport.ui.resolver;

import dagger.internal.Factory;

public final class SportResolveBridge_Factory implements Factory<SportResolveBridge> {
  @Override
  public SportResolveBridge get() {
    return newInstance();
  }

  public static SportResolveBridge_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SportResolveBridge newInstance() {
    return new SportResolveBridge();
  }

  private static final class InstanceHolder {
    static final SportResolveBridge_Factory INSTANCE = new SportResolveBridge_Factory();
  }
}
