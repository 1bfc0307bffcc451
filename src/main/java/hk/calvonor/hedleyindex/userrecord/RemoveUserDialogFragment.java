/*
 * Builds an alert with confirm and cancel buttons. Confirm reaches onConfirmClicked through a
 * RemoveUserConfirmListener built with this fragment. Cancel reaches the static onCancelClicked.
 */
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
                .setPositiveButton(R.string.settings_confirm, new RemoveUserConfirmListener(this))
                .setNegativeButton(R.string.settings_cancel, new RemoveUserCancelListener())
                .create();
    }

    /**
     * The host activity is cast on each confirm, so a host that does not implement
     * RemoveUserDialogListener throws ClassCastException here.
     */
    void onConfirmClicked(DialogInterface dialog, int which) {
        ((RemoveUserDialogListener) getActivity()).removeUser();
    }

    /**
     * Nothing is needed here, because an AlertDialog button click already dismisses the dialog.
     */
    static void onCancelClicked(DialogInterface dialog, int which) {
    }
}
