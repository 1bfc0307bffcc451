/*
 * Fills SettingsFragment's applicationContext field from a Provider, either through an instance
 * made by create or through the static injectApplicationContext. The Provider is asked on every
 * injection, so whether fragments share one Context depends on it.
 */
package hk.calvonor.hedleyindex.settings;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<Context> applicationContextProvider;

  public SettingsFragment_MembersInjector(Provider<Context> applicationContextProvider) {
    // Checked only when the JVM runs with assertions enabled.
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<Context> applicationContextProvider) {
    return new SettingsFragment_MembersInjector(applicationContextProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again rather than reusing an earlier value.
    instance.applicationContext = applicationContextProvider.get();
  }

  public static void injectApplicationContext(
      SettingsFragment instance, Provider<Context> applicationContextProvider) {
    // Unlike injectMembers, there is no null check, so a null instance raises NullPointerException
    // on this assignment.
    instance.applicationContext = applicationContextProvider.get();
  }
}
