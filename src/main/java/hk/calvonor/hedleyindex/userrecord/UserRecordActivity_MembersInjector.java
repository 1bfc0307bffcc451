/*
 * Supplies UserRecordActivity's daoSession from a Dagger Provider, asking the provider for a value
 * on every injection rather than once at construction.
 */
package hk.calvonor.hedleyindex.userrecord;

import dagger.MembersInjector;

import hk.calvonor.hedleyindex.user.db.DaoSession;

import javax.inject.Provider;

public final class UserRecordActivity_MembersInjector
    implements MembersInjector<UserRecordActivity> {
  private final Provider<DaoSession> daoSessionProvider;

  public UserRecordActivity_MembersInjector(Provider<DaoSession> daoSessionProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later at get().
    assert daoSessionProvider != null;
    this.daoSessionProvider = daoSessionProvider;
  }

  public static MembersInjector<UserRecordActivity> create(
      Provider<DaoSession> daoSessionProvider) {
    return new UserRecordActivity_MembersInjector(daoSessionProvider);
  }

  @Override
  public void injectMembers(UserRecordActivity instance) {
    // A null instance is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.daoSession = daoSessionProvider.get();
  }

  /**
   * The static form assigns straight to the field with no null check on instance.
   */
  public static void injectDaoSession(
      UserRecordActivity instance, Provider<DaoSession> daoSessionProvider) {
    instance.daoSession = daoSessionProvider.get();
  }
}
