/*
 * Fills HedleyMapFragment's three injected fields from Dagger providers. injectMembers sets all
 * three at once, and each static inject method sets one field. A value is pulled from each
 * provider only when injection runs. The fragment reaches this through its application component
 * in onCreate, before it builds its view model.
 */
package hk.calvonor.hedleyindex.station.map;

import android.content.Context;

import dagger.MembersInjector;

import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;

import javax.inject.Provider;

public final class HedleyMapFragment_MembersInjector implements MembersInjector<HedleyMapFragment> {
    private final Provider<HIHttpClient> httpClientProvider;

    private final Provider<HIExternalHttpClient> externalHttpClientProvider;

    private final Provider<Context> applicationContextProvider;

  /**
   * The asserts only run when Java assertions are enabled; otherwise a null provider is kept and
   * fails later in injectMembers.
   */
  public HedleyMapFragment_MembersInjector(
      Provider<HIHttpClient> httpClientProvider,
      Provider<HIExternalHttpClient> externalHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert externalHttpClientProvider != null;
    this.externalHttpClientProvider = externalHttpClientProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<HedleyMapFragment> create(
      Provider<HIHttpClient> httpClientProvider,
      Provider<HIExternalHttpClient> externalHttpClientProvider,
      Provider<Context> applicationContextProvider) {
    return new HedleyMapFragment_MembersInjector(
        httpClientProvider, externalHttpClientProvider, applicationContextProvider);
  }

  /**
   * Rejects a null fragment with a NullPointerException, then calls each provider's get once per
   * injection.
   */
  @Override
  public void injectMembers(HedleyMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpClient = httpClientProvider.get();
    instance.externalHttpClient = externalHttpClientProvider.get();
    instance.applicationContext = applicationContextProvider.get();
  }

  /**
   * These set one field without touching the other two.
   */
  public static void injectHttpClient(
      HedleyMapFragment instance, Provider<HIHttpClient> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }

  public static void injectExternalHttpClient(
      HedleyMapFragment instance, Provider<HIExternalHttpClient> externalHttpClientProvider) {
    instance.externalHttpClient = externalHttpClientProvider.get();
  }

  public static void injectApplicationContext(
      HedleyMapFragment instance, Provider<Context> applicationContextProvider) {
    instance.applicationContext = applicationContextProvider.get();
  }
}
