package hk.calvonor.hedleyindex.userrecord;

import android.content.DialogInterface;

/**
 * Sends dialog button clicks, with the button id in which, to the fragment it was built with.
 */
final class RemoveUserClickListener implements DialogInterface.OnClickListener {
    private final RemoveUserDialogFragment fragment;

    public RemoveUserClickListener(RemoveUserDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment._lambda$_hk_calvonor_hedleyindex_userrecord_RemoveUserDialogFragment_lambda$1(dialog, which);
    }
}
