package hk.calvonor.hedleyindex.userrecord;

/**
 * Receives the name entered in AddUserDialogFragment.
 */
public interface AddUserInterface {
    void didAddUser(String name);
}
