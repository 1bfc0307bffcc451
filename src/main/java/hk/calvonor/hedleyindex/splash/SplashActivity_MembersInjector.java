/*
 * Dagger member injector for SplashActivity: it holds a Provider of DaoSession and, in
 * injectMembers(), assigns a value from it to the activity's daoSession field. The field is
 * package-visible, which lets this class in the same package write to it directly.
 */
package hk.calvonor.hedleyindex.splash;

import dagger.MembersInjector;

import hk.calvonor.hedleyindex.user.db.DaoSession;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DaoSession> daoSessionProvider;

  public SplashActivity_MembersInjector(Provider<DaoSession> daoSessionProvider) {
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<DaoSession> daoSessionProvider) {
    return new SplashActivity_MembersInjector(daoSessionProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether separate activities share one DaoSession
    // depends on how the provider is scoped.
    instance.daoSession = daoSessionProvider.get();
  }

  /**
   * Static form of the same assignment, taking the activity and provider directly; unlike
   * injectMembers(), it has no explicit null check on instance.
   */
  public static void injectDaoSession(SplashActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }
}
