/*
 * Fills UserRecordAdapter's injected daoSession field from a Provider, calling get() each time
 * injection runs.
 */
package hk.calvonor.hedleyindex.userrecord;

import dagger.MembersInjector;

import hk.calvonor.hedleyindex.user.db.DaoSession;

import javax.inject.Provider;

public final class UserRecordAdapter_MembersInjector
    implements MembersInjector<UserRecordAdapter> {
  private final Provider<DaoSession> daoSessionProvider;

  public UserRecordAdapter_MembersInjector(Provider<DaoSession> daoSessionProvider) {
    // This check only runs with Java assertions enabled; otherwise a null provider fails later, at
    // get().
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<UserRecordAdapter> create(
      Provider<DaoSession> daoSessionProvider) {
    return new UserRecordAdapter_MembersInjector(daoSessionProvider);
  }

  @Override
  public void injectMembers(UserRecordAdapter instance) {
    // A null adapter is refused with NullPointerException before any DaoSession is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.daoSession = daoSessionProvider.get();
  }

  /**
   * Unlike injectMembers, this static helper does not check instance for null.
   */
  public static void injectDaoSession(
      UserRecordAdapter instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }
}
