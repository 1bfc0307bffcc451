package hk.calvonor.hedleyindex.userrecord;

import android.content.DialogInterface;

/**
 * Holds no reference because the handler it calls is static on the fragment class.
 */
final class RemoveUserConfirmListener implements DialogInterface.OnClickListener {
    public RemoveUserConfirmListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RemoveUserDialogFragment._lambda$_hk_calvonor_hedleyindex_userrecord_RemoveUserDialogFragment_lambda$2(dialog, which);
    }
}
