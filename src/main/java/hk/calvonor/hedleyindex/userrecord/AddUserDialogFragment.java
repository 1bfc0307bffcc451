/*
 * Collects a new user's name in a dialog and delivers it once, when the keyboard's done action
 * fires in the name field. onCreateView wires that field to AddUserEditorActionListener, which
 * calls back into onNameEditorAction. The receiver is chosen at that moment, not when the dialog
 * is created.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import hk.calvonor.hedleyindex.R;

/**
 * Asks for a new user's name. The keyboard's done action hands the name to the listener, or to
 * the host activity when no listener was set, and closes the dialog.
 */
public class AddUserDialogFragment extends DialogFragment {

    /**
     * Optional receiver. When it is null at done time, the host activity is used instead if it
     * implements AddUserInterface.
     */
    private AddUserInterface listener;

    public static AddUserDialogFragment newInstance() {
        return new AddUserDialogFragment();
    }

    public void setListener(AddUserInterface listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setTitle(R.string.layout_add_user);
        View view = inflater.inflate(R.layout.dialog_fragment_add_user, container, false);
        EditText nameEditText = view.findViewById(R.id.edit_user_name);
        // The listener routes every editor action from the name field back to onNameEditorAction
        // on this fragment.
        nameEditText.setOnEditorActionListener(new AddUserEditorActionListener(this));
        return view;
    }

    /**
     * Returning false for other actions leaves them to default handling, so only done consumes the
     * event. The dialog closes even when no receiver was found, and the name passed on may be
     * empty.
     */
    boolean onNameEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        AddUserInterface target = listener;
        if (target == null && getActivity() instanceof AddUserInterface) {
            target = (AddUserInterface) getActivity();
        }
        if (target != null) {
            target.didAddUser(view.getText().toString());
        }
        dismiss();
        return true;
    }
}
