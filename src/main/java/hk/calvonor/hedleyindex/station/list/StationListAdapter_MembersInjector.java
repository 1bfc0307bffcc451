/*
 * Fills the adapter's single injected field from a Provider, fetching a value on every injection
 * rather than once.
 */
package hk.calvonor.hedleyindex.station.list;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the applicationContext field of StationListAdapter from its provider. The adapter asks for
 * this from its constructor, before any row is bound.
 */
public final class StationListAdapter_MembersInjector implements MembersInjector<StationListAdapter> {
  private final Provider<Context> applicationContextProvider;

  public StationListAdapter_MembersInjector(Provider<Context> applicationContextProvider) {
    // This is checked only when assertions are enabled.
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<StationListAdapter> create(Provider<Context> applicationContextProvider) {
    return new StationListAdapter_MembersInjector(applicationContextProvider);
  }

  @Override
  public void injectMembers(StationListAdapter instance) {
    // A null adapter is rejected here with a message. The static method below has no such check
    // and would fail on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.applicationContext = applicationContextProvider.get();
  }

  public static void injectApplicationContext(StationListAdapter instance, Provider<Context> applicationContextProvider) {
    // Performs the same write as injectMembers, for a caller that holds the provider itself.
    instance.applicationContext = applicationContextProvider.get();
  }
}
