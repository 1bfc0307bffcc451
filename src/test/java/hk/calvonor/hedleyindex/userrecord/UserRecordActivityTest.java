/*
 * Drives UserRecordActivity through Robolectric taps and checks the database, UserManager and the
 * views. Helpers click a button, run queued main-looper work, then let the test assert. Users are
 * added through AddUserDialogFragment and removed through a confirmation AlertDialog. Users are
 * picked in the user_option spinner, which lists them newest first. They are edited through
 * spinners in the settings list. PollutantUtils risks and SplashActivity's restore are checked
 * against the current user, because UserManager is a shared instance across the calls.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.Gson;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.splash.SplashActivity;
import hk.calvonor.hedleyindex.user.Gender;
import hk.calvonor.hedleyindex.user.Illness;
import hk.calvonor.hedleyindex.user.UserManager;
import hk.calvonor.hedleyindex.user.UserType;
import hk.calvonor.hedleyindex.user.db.DaoMaster;
import hk.calvonor.hedleyindex.user.db.HIUser;
import hk.calvonor.hedleyindex.user.db.HIUserDao;
import hk.calvonor.hedleyindex.utils.PollutantUtils;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserRecordActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs tasks posted to the main looper, such as dialog display and list refreshes, so that
     * each assertion sees their result.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static UserRecordActivity open() {
        // setup() takes the activity through create, start, resume and visible before the looper
        // is drained.
        UserRecordActivity activity = Robolectric.buildActivity(UserRecordActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps an add button and types the name, ending with the keyboard's done action. */
    private static void add(UserRecordActivity activity, int button, String name) {
        activity.findViewById(button).performClick();
        idle();
        // The dialog is found by its simple class name, so the activity must show it under that
        // tag for this cast and lookup to work.
        AddUserDialogFragment dialog = (AddUserDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AddUserDialogFragment.class.getSimpleName());
        EditText field = dialog.getView().findViewById(R.id.edit_user_name);
        field.setText(name);
        // The name is submitted only through the keyboard's done action; no dialog button is
        // pressed.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /** The stored rows, read past the session's cache of entities. */
    private static List<HIUser> users(UserRecordActivity activity) {
        // A second session with no identity scope reads fresh rows instead of the activity
        // session's cached objects, which would already show in-memory edits. Ordering by date
        // descending puts the most recently added user at index 0.
        return new DaoMaster(activity.daoSession.getDatabase()).newSession(IdentityScopeType.None)
                .getHIUserDao().queryBuilder().orderDesc(HIUserDao.Properties.Date).list();
    }

    /** Taps remove and answers the confirmation with the given button. */
    private static void remove(UserRecordActivity activity, int button) {
        activity.findViewById(R.id.btn_remove).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /** Scrolls the settings list to a row and returns that row's spinner. */
    private static Spinner row(UserRecordActivity activity, int position) {
        ListView list = activity.findViewById(R.id.user_list_view);
        // Scrolling first makes sure the row is laid out. A ListView only holds children for
        // visible rows, so the child index is the position minus the first visible position. In
        // these tests, rows 1, 3 and 5 are the gender, user type and illness spinners.
        list.setSelection(position);
        idle();
        return (Spinner) list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void visible(UserRecordActivity activity, int expected, int... ids) {
        for (int id : ids) {
            assertEquals(expected, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void layoutFollowsWhetherAnyUserExists() {
        UserRecordActivity activity = open();
        visible(activity, View.VISIBLE, R.id.btn_add_empty);
        visible(activity, View.INVISIBLE, R.id.btn_add);
        // With no users, btn_add is hidden but keeps its space (INVISIBLE), while the other
        // controls are taken out of the layout (GONE).
        visible(activity, View.GONE, R.id.user_option, R.id.user_list_view, R.id.btn_remove);

        add(activity, R.id.btn_add_empty, "Ann");
        visible(activity, View.GONE, R.id.btn_add_empty);
        visible(activity, View.VISIBLE, R.id.btn_add, R.id.user_option, R.id.user_list_view, R.id.btn_remove);

        remove(activity, DialogInterface.BUTTON_POSITIVE);
        visible(activity, View.VISIBLE, R.id.btn_add_empty);
        visible(activity, View.GONE, R.id.user_option, R.id.user_list_view, R.id.btn_remove);
        // Once the only user is removed, the current user no longer passes the validity check.
        assertFalse(UserManager.getInstance().isValidUser(UserManager.getInstance().getUser()));
    }

    @Test
    public void bothAddButtonsCreateADefaultUserWhoBecomesCurrent() {
        UserRecordActivity activity = open();
        long before = System.currentTimeMillis();
        // The name is trimmed before storing, so "  Ann Lee " is saved as "Ann Lee". A new user
        // gets Male, Adult and Healthy, with a date stamped between the two clock readings.
        add(activity, R.id.btn_add_empty, "  Ann Lee ");
        HIUser ann = users(activity).get(0);
        assertEquals("Ann Lee", ann.getName());
        assertEquals(Gender.Male, ann.getGender());
        assertEquals(UserType.Adult, ann.getUserType());
        assertEquals(Illness.Healthy, ann.getIllness());
        assertTrue(ann.getDate().getTime() >= before && ann.getDate().getTime() <= System.currentTimeMillis());
        assertEquals(ann.getId(), UserManager.getInstance().getUser().getId());

        add(activity, R.id.btn_add, "Bob");
        assertEquals(2, users(activity).size());
        assertEquals("Bob", UserManager.getInstance().getUser().getName());
        // Each newly added user becomes current, has its id stored and is shown in the spinner.
        assertEquals(UserManager.getInstance().getUser().getId().longValue(), UserManager.getInstance().getExistingUserId(app));
        assertEquals("Bob", ((Spinner) activity.findViewById(R.id.user_option)).getSelectedItem());
    }

    @Test
    public void spinnerPicksTheCurrentUserAndTheListShowsTheirSettings() {
        UserRecordActivity activity = open();
        add(activity, R.id.btn_add_empty, "Ann");
        HIUser ann = UserManager.getInstance().getUser();
        ann.setGender(Gender.Female);
        ann.setUserType(UserType.Elderly);
        ann.setIllness(Illness.Both);
        // ann is the same object the manager holds, so only the database row needs this update for
        // later reads.
        activity.daoSession.update(ann);
        add(activity, R.id.btn_add, "Bob");
        // Bob, the newest user, is current right after adding, so row 1 shows his default Male.
        assertEquals(app.getString(R.string.txt_male), row(activity, 1).getSelectedItem());

        ((Spinner) activity.findViewById(R.id.user_option)).setSelection(1);
        idle();
        assertEquals(ann.getId(), UserManager.getInstance().getUser().getId());
        assertEquals(ann.getId().longValue(), UserManager.getInstance().getExistingUserId(app));
        // The settings list now reflects Ann's edited gender, user type and illness.
        assertEquals(app.getString(R.string.txt_female), row(activity, 1).getSelectedItem());
        assertEquals(app.getString(R.string.txt_elderly), row(activity, 3).getSelectedItem());
        assertEquals(app.getString(R.string.txt_both), row(activity, 5).getSelectedItem());
    }

    @Test
    public void editingStoresTheSettingAndMovesTheRiskFigures() {
        UserRecordActivity activity = open();
        add(activity, R.id.btn_add_empty, "Ann");
        Pollutant reading = new Gson().fromJson(
                "{\"pm25\":\"60\",\"pm10\":\"40\",\"so2\":\"8\",\"no2\":\"250\",\"o3\":\"60\"}", Pollutant.class);
        // The risk figures depend on the current user, so these baselines are for Ann with her
        // default settings.
        String death = PollutantUtils.calcMortalityRisk(reading);
        String hospital = PollutantUtils.calcHospitalizationsRisk(reading);

        // Gender index 1 is Female, user type index 2 is Elderly and illness index 2 is
        // Respiratory. Each change is written to the database at once.
        row(activity, 1).setSelection(1);
        idle();
        assertEquals(Gender.Female, users(activity).get(0).getGender());
        String femaleDeath = PollutantUtils.calcMortalityRisk(reading);
        // The checks only require the figures to change, not any particular value.
        assertNotEquals(death, femaleDeath);
        assertNotEquals(hospital, PollutantUtils.calcHospitalizationsRisk(reading));

        row(activity, 3).setSelection(2);
        idle();
        assertEquals(UserType.Elderly, users(activity).get(0).getUserType());
        assertNotEquals(femaleDeath, PollutantUtils.calcMortalityRisk(reading));

        row(activity, 5).setSelection(2);
        idle();
        assertEquals(Illness.Respiratory, users(activity).get(0).getIllness());
    }

    @Test
    public void removeAsksFirstThenTheNewestRemainingUserBecomesCurrent() {
        UserRecordActivity activity = open();
        add(activity, R.id.btn_add_empty, "Ann");
        add(activity, R.id.btn_add, "Bob");
        add(activity, R.id.btn_add, "Cat");
        ((Spinner) activity.findViewById(R.id.user_option)).setSelection(1);
        idle();
        assertEquals("Bob", UserManager.getInstance().getUser().getName());

        // Cancelling the confirmation leaves all three rows.
        remove(activity, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, users(activity).size());

        remove(activity, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, users(activity).size());
        // After Bob is removed, the rows are Cat then Ann by date. Cat, the newest remaining user,
        // becomes current and is selected in the spinner.
        assertEquals("Ann", users(activity).get(1).getName());
        assertEquals("Cat", UserManager.getInstance().getUser().getName());
        assertEquals("Cat", ((Spinner) activity.findViewById(R.id.user_option)).getSelectedItem());
    }

    @Test
    public void privacyPolicyOpensAndClosesAndCloseFinishesTheScreen() {
        UserRecordActivity activity = open();
        activity.findViewById(R.id.btn_privacy).performClick();
        // Robolectric only records the started intent, so the policy screen is built by hand from
        // that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        policy.findViewById(R.id.btn_close).performClick();
        assertTrue(policy.isFinishing());

        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nextStartRestoresTheStoredCurrentUser() {
        UserRecordActivity activity = open();
        add(activity, R.id.btn_add_empty, "Ann");
        add(activity, R.id.btn_add, "Bob");
        ((Spinner) activity.findViewById(R.id.user_option)).setSelection(1);
        idle();
        // A new process starts with no user in memory.
        UserManager.getInstance().setUser(app, HIUser.defaultUser());

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("Ann", UserManager.getInstance().getUser().getName());
    }
}
