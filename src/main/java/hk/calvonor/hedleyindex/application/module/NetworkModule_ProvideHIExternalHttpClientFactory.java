/*
 * Dagger factory that asks a NetworkModule for its external HTTP client interface on each get
 * call. If the module returns null, it throws a NullPointerException carrying the given message.
 * The static create method builds the factory from the module.
 */
package hk.calvonor.hedleyindex.application.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hk.calvonor.hedleyindex.network.HIExternalHttpClient;

public final class NetworkModule_ProvideHIExternalHttpClientFactory
    implements Factory<HIExternalHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideHIExternalHttpClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HIExternalHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideHIExternalHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HIExternalHttpClient> create(NetworkModule module) {
    return new NetworkModule_ProvideHIExternalHttpClientFactory(module);
  }
}
