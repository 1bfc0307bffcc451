/*
 * Dagger factory that asks an ApplicationModule for its DaoSession on each get call. If the module
 * returns null, it throws a NullPointerException carrying the given message. The static create
 * method is an alternative to calling the constructor.
 */
package hk.calvonor.hedleyindex.application.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import hk.calvonor.hedleyindex.user.db.DaoSession;

public final class ApplicationModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDaoSessionFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DaoSession get() {
    return Preconditions.checkNotNull(
        module.provideDaoSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DaoSession> create(ApplicationModule module) {
    return new ApplicationModule_ProvideDaoSessionFactory(module);
  }
}
