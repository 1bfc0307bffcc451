/*
 * Sets HedleyListPollutantFragment's injected context from a provider, either through
 * injectMembers or through the static single-field helper. The provider is queried on each
 * injection.
 */
package hk.calvonor.hedleyindex.station.list;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HedleyListPollutantFragment_MembersInjector implements MembersInjector<HedleyListPollutantFragment> {
  private final Provider<Context> applicationContextProvider;

  public HedleyListPollutantFragment_MembersInjector(Provider<Context> applicationContextProvider) {
    // Asserts run only when assertions are enabled, so a null provider may instead fail later at
    // get().
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<HedleyListPollutantFragment> create(Provider<Context> applicationContextProvider) {
    return new HedleyListPollutantFragment_MembersInjector(applicationContextProvider);
  }

  @Override
  public void injectMembers(HedleyListPollutantFragment instance) {
    // A null fragment is rejected before its field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.applicationContext = applicationContextProvider.get();
  }

  /**
   * No null check here, so a null instance throws NullPointerException on the assignment.
   */
  public static void injectApplicationContext(HedleyListPollutantFragment instance, Provider<Context> applicationContextProvider) {
    instance.applicationContext = applicationContextProvider.get();
  }
}
