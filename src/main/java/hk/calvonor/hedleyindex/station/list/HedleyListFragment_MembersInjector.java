/*
 * Fills HedleyListFragment's three injected fields from providers. injectMembers sets all three in
 * one call, while the static helpers set one field each. The providers are kept for the injector's
 * life and queried on every injection.
 */
package hk.calvonor.hedleyindex.station.list;

import android.content.Context;

import dagger.MembersInjector;

import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;

import javax.inject.Provider;

public final class HedleyListFragment_MembersInjector implements MembersInjector<HedleyListFragment> {
  private final Provider<HIExternalHttpClient> externalHttpClientProvider;

  private final Provider<HIHttpClient> httpClientProvider;

  private final Provider<Context> applicationContextProvider;

  public HedleyListFragment_MembersInjector(
      Provider<HIExternalHttpClient> externalHttpClientProvider,
      Provider<HIHttpClient> httpClientProvider,
      Provider<Context> applicationContextProvider) {
    // Asserts run only when assertions are enabled. Without them, a null provider fails later at
    // get().
    assert externalHttpClientProvider != null;
    this.externalHttpClientProvider = externalHttpClientProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<HedleyListFragment> create(
      Provider<HIExternalHttpClient> externalHttpClientProvider,
      Provider<HIHttpClient> httpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new HedleyListFragment_MembersInjector(
        externalHttpClientProvider, httpClientProvider, applicationContextProvider);
  }

  @Override
  public void injectMembers(HedleyListFragment instance) {
    // A null fragment is rejected up front, before the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.externalHttpClient = externalHttpClientProvider.get();
    instance.httpClient = httpClientProvider.get();
    instance.applicationContext = applicationContextProvider.get();
  }

  /**
   * Single-field setters. Unlike injectMembers they do no null check, so a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectExternalHttpClient(
      HedleyListFragment instance, Provider<HIExternalHttpClient> externalHttpClientProvider) {
    instance.externalHttpClient = externalHttpClientProvider.get();
  }

  public static void injectHttpClient(
      HedleyListFragment instance, Provider<HIHttpClient> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }

  public static void injectApplicationContext(
      HedleyListFragment instance, Provider<Context> applicationContextProvider) {
    instance.applicationContext = applicationContextProvider.get();
  }
}
