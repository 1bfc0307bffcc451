package hk.calvonor.hedleyindex.userrecord;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import hk.calvonor.hedleyindex.R;

/**
 * Asks to confirm removing the current user. Confirm calls removeUser() on the host activity,
 * which must be a RemoveUserDialogListener; cancel only closes the dialog.
 */
public class RemoveUserDialogFragment extends DialogFragment {

    public interface RemoveUserDialogListener {
        void removeUser();
    }

    public static RemoveUserDialogFragment newInstance() {
        return new RemoveUserDialogFragment();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.remove_user_message)
                .setPositiveButton(R.string.settings_confirm, new RemoveUserClickListener(this))
                .setNegativeButton(R.string.settings_cancel, new RemoveUserConfirmListener())
                .create();
    }

    void _lambda$_hk_calvonor_hedleyindex_userrecord_RemoveUserDialogFragment_lambda$1(DialogInterface dialog, int which) {
        ((RemoveUserDialogListener) getActivity()).removeUser();
    }

    static void _lambda$_hk_calvonor_hedleyindex_userrecord_RemoveUserDialogFragment_lambda$2(DialogInterface dialog, int which) {
    }
}
