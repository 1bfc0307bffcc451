/*
 * Checks under Robolectric that UserManager accepts only users with a non-blank name and an id
 * other than 0. The default user and null are rejected. Only an accepted user is stored as the
 * existing user id. Setting a rejected user still replaces the current user in memory but leaves
 * the stored id alone.
 */
package hk.calvonor.hedleyindex.user;

import android.app.Application;

import hk.calvonor.hedleyindex.user.db.HIUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final UserManager manager = new UserManager();

    private static HIUser user(long id, String name, UserType type, Illness illness) {
        return new HIUser(id, name, Gender.Female, new Date(), illness, type);
    }

    @Test
    public void onlyANamedUserWithAnIdBecomesCurrentAndIsStored() {
        // -1 is the id reported before any user has been stored.
        assertEquals(-1, manager.getExistingUserId(app));
        assertFalse(manager.isValidUser(null));
        assertFalse(manager.isValidUser(HIUser.defaultUser()));
        assertFalse(manager.isValidUser(user(3, "  ", UserType.Adult, Illness.Healthy)));
        assertFalse(manager.isValidUser(user(0, "Ann", UserType.Adult, Illness.Healthy)));

        HIUser ann = user(3, "Ann", UserType.Adult, Illness.Healthy);
        manager.setUser(app, ann);
        assertEquals(ann, manager.getUser());
        assertEquals(3, manager.getExistingUserId(app));

        // Female was passed in, so the NA gender shows this blank-named user was swapped for
        // another one, while the stored id stays 3.
        manager.setUser(app, user(4, " ", UserType.Adult, Illness.Healthy));
        assertEquals(Gender.NA, manager.getUser().getGender());
        assertEquals(3, manager.getExistingUserId(app));
    }
}

