/*
 * Hands editor actions from the add-user dialog's name field to the fragment, which decides
 * whether each action is consumed.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.view.KeyEvent;
import android.widget.TextView;

final class AddUserEditorActionListener implements TextView.OnEditorActionListener {
    private final AddUserDialogFragment fragment;

    public AddUserEditorActionListener(AddUserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true tells the text view the action was handled, which stops its default
        // behaviour for that action.
        return this.fragment.onNameEditorAction(view, actionId, event);
    }
}
