/*
 * Connects the remove-user dialog's button clicks to the fragment, forwarding the dialog and the
 * pressed button's identifier for it to act on.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.content.DialogInterface;

final class RemoveUserConfirmListener implements DialogInterface.OnClickListener {
    private final RemoveUserDialogFragment fragment;

    public RemoveUserConfirmListener(RemoveUserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.onConfirmClicked(dialog, which);
    }
}
