/*
 * Sets AppMessageManager.application from a Provider<Application>; each injection asks the
 * provider for a value with get(), and it must run on the shared instance before getMessage is
 * used.
 */
package hk.calvonor.hedleyindex.language;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMessageManager_MembersInjector implements MembersInjector<AppMessageManager> {
  private final Provider<Application> applicationProvider;

  public AppMessageManager_MembersInjector(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public void injectMembers(AppMessageManager instance) {
    // Rejects a null target with an explicit message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
  }

  public static MembersInjector<AppMessageManager> create(Provider<Application> applicationProvider) {
      return new AppMessageManager_MembersInjector(applicationProvider);
  }

  /**
   * Static variant with no null check on instance.
   */
  public static void injectApplication(AppMessageManager instance, Provider<Application> applicationProvider) {
    instance.application = applicationProvider.get();
  }
}
