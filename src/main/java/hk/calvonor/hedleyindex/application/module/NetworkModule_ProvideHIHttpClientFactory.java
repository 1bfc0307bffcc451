/*
 * Dagger factory that asks a NetworkModule for its main HTTP client interface on each get call. If
 * the module returns null, it throws a NullPointerException carrying the given message. The static
 * create method builds the factory.
 */
package hk.calvonor.hedleyindex.application.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hk.calvonor.hedleyindex.network.HIHttpClient;

public final class NetworkModule_ProvideHIHttpClientFactory implements Factory<HIHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideHIHttpClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HIHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideHIHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HIHttpClient> create(NetworkModule module) {
    return new NetworkModule_ProvideHIHttpClientFactory(module);
  }
}
