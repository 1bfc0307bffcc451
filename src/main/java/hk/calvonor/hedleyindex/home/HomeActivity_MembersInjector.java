/*
 * Fills the injected DaoSession field of a HomeActivity from a provider, either through an
 * injector built by create or through the static injectDaoSession helper. Each injection asks the
 * provider for a session at that moment.
 */
package hk.calvonor.hedleyindex.home;

import dagger.MembersInjector;

import hk.calvonor.hedleyindex.user.db.DaoSession;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<DaoSession> daoSessionProvider;

  public HomeActivity_MembersInjector(Provider<DaoSession> daoSessionProvider) {
    // This assert is checked only when assertions are enabled at run time.
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<DaoSession> daoSessionProvider) {
    return new HomeActivity_MembersInjector(daoSessionProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, so this class must stay in HomeActivity's
    // package.
    instance.daoSession = daoSessionProvider.get();
  }

  public static void injectDaoSession(
      HomeActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }
}
