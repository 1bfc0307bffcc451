package hk.calvonor.hedleyindex.home;

import android.content.Intent;
import android.os.Bundle;

import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.common.activity.BaseNavigationActivity;
import hk.calvonor.hedleyindex.navigation.NavigationItem;
import hk.calvonor.hedleyindex.navigation.NavigationRouter;
import hk.calvonor.hedleyindex.user.Gender;
import hk.calvonor.hedleyindex.user.Illness;
import hk.calvonor.hedleyindex.user.UserType;
import hk.calvonor.hedleyindex.user.db.DaoSession;
import hk.calvonor.hedleyindex.user.db.HIUser;
import hk.calvonor.hedleyindex.user.db.HIUserDao;
import hk.calvonor.hedleyindex.userrecord.AddUserInterface;
import hk.calvonor.hedleyindex.userrecord.UserRecordActivity;

import java.util.Date;

import javax.inject.Inject;

/**
 * This is the class for displaying the main page. User can choose to enter app or check user records here.
 */
public class HomeActivity extends BaseNavigationActivity implements AddUserInterface {

    @Inject
    DaoSession daoSession;

    //Been called when user choose to go to user records setting page.
    private void displayUserRecordSettings() {

        Intent intent = new Intent(this, UserRecordActivity.class);
        startActivity(intent);
    }

    //Been called when one user is added. Necessary values like name, gender and date will be saved to
    //the db, and the user records setting page will be displayed.
    @Override
    public void didAddUser(String name) {

        // daoSession is only set by the injection in onCreate, so this must not be reached before
        // onCreate has run.
        HIUserDao userDao = daoSession.getHIUserDao();
        // New users start with fixed defaults (male, healthy, adult, created now); only the name
        // comes from the caller, trimmed, and a null name throws a NullPointerException.
        HIUser user = new HIUser();
        user.setName(name.trim());
        user.setGender(Gender.Male);
        user.setDate(new Date());
        user.setIllness(Illness.Healthy);
        user.setUserType(UserType.Adult);
        userDao.insert(user);

        // Opened only after the insert returns, so the records page can already find the new user.
        displayUserRecordSettings();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The DaoSession is injected.
        ((BaseApplication) getApplicationContext()).getApplicationComponent().inject(this);

        NavigationRouter.lauchPage(getSupportFragmentManager(), NavigationItem.WEATHER_POLLUTION, new Bundle());
    }


}
