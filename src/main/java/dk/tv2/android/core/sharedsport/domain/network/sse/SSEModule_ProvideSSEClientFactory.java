/*
 * Provides an SSEClient by calling provideSSEClient on the SSEModule singleton and rejecting a
 * null result.
 */
package dk.tv2.android.core.sharedsport.domain.network.sse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SSEModule_ProvideSSEClientFactory implements Factory<SSEClient> {
  @Override
  public SSEClient get() {
    return provideSSEClient();
  }

  public static SSEModule_ProvideSSEClientFactory create() {
    // The factory holds no state, so every call returns the one instance built when InstanceHolder
    // is first accessed.
    return InstanceHolder.INSTANCE;
  }

  public static SSEClient provideSSEClient() {
    return Preconditions.checkNotNullFromProvides(SSEModule.INSTANCE.provideSSEClient());
  }

  private static final class InstanceHolder {
    static final SSEModule_ProvideSSEClientFactory INSTANCE = new SSEModule_ProvideSSEClientFactory();
  }
}
