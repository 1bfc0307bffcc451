/*
 * Supplies the application, its context and one greenDAO session to Dagger. The constructor opens
 * the writable database right away. That means the database is created or opened on whatever
 * thread builds the module, and every later request for a DaoSession receives that same session.
 */
package hk.calvonor.hedleyindex.application.module;

import android.content.Context;

import dagger.Provides;

import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.user.db.DaoMaster;
import hk.calvonor.hedleyindex.user.db.DaoSession;

import javax.inject.Singleton;

import org.greenrobot.greendao.database.Database;

/**
 * A module to wrap the Application object.
 */
@dagger.Module
public class ApplicationModule {

    private BaseApplication application;
    private DaoSession daoSession;

    public ApplicationModule(BaseApplication application) {
        this.application = application;
        // Unlike DevOpenHelper, which drops every table on a schema upgrade, this keeps the
        // stored data.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(application, "notes-db") {};
        Database db = helper.getWritableDb();
        // Only one session is made here, and provideDaoSession hands it out, so every injection
        // site shares it.
        daoSession = new DaoMaster(db).newSession();
    }

    @Provides @Singleton
    BaseApplication provideApplication() {
        return application;
    }

    @Provides @Singleton
    Context provideApplicationContext() {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    DaoSession provideDaoSession(){
        return daoSession;
    }
}
