/*
 * Restores the previously selected user, then opens HomeActivity after a fixed pause if a network
 * is available. onCreate injects the DaoSession through the application's Dagger component, looks
 * up the saved user id in the HIUser table, and hands the found or default user to UserManager
 * before any navigation is scheduled. Without a connection it only shows a dialog and stays on
 * this screen.
 */
package hk.calvonor.hedleyindex.splash;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.common.activity.BaseActivity;
import hk.calvonor.hedleyindex.home.HomeActivity;
import hk.calvonor.hedleyindex.user.UserManager;
import hk.calvonor.hedleyindex.user.db.DaoSession;
import hk.calvonor.hedleyindex.user.db.HIUser;
import hk.calvonor.hedleyindex.user.db.HIUserDao;

import java.util.List;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before switching to HomeActivity, here two seconds.
     */
    private static final int SPLASH_LOADING_TIME = 2000;

    @Inject
    DaoSession daoSession;

    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // init dagger first
        BaseApplication baseApplication = (BaseApplication) getApplicationContext();
        // Must run before daoSession is used below, because the field stays null until inject()
        // fills it.
        baseApplication.getApplicationComponent().inject(this);

        ButterKnife.bind(this);

        // get existing id
        long existingId = UserManager.getInstance().getExistingUserId(getApplicationContext());

        // Filters on id equality; a saved id with no stored row gives an empty list, which the
        // next statement handles.
        List<HIUser> matchingUsers = daoSession.getHIUserDao().queryBuilder().where(HIUserDao.Properties.Id.eq(existingId)).build().list();

        // When no row matched, the user from HIUser.defaultUser() is handed to UserManager
        // instead.
        HIUser existingUser = (matchingUsers.size() > 0) ? matchingUsers.get(0)
                : HIUser.defaultUser();

        // set existing user to user manager
        UserManager.getInstance().setUser(getApplicationContext(), existingUser);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // getActiveNetworkInfo() returns null when no network is active; a network that is still
        // connecting also counts, so navigation can be scheduled before the link is fully up.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            // The Handler uses the main looper, because onCreate runs there. finish() keeps the
            // splash out of the back stack. Leaving the splash first cancels the move in onDestroy.
            handler.postDelayed(() -> {
                Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }, SPLASH_LOADING_TIME);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The OK handler is empty, so closing the dialog leaves the user on this screen with
            // nothing scheduled.
            builder.setMessage(R.string.txt_no_network).setPositiveButton(R.string.txt_ok, (dialog, which) -> {
            });
            builder.create().show();
        }

    }

    @Override
    protected void onDestroy() {
        // Passing null removes every callback and message posted to this handler, not only those
        // with one token.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
