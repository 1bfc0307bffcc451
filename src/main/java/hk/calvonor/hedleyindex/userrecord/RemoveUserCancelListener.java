/*
 * Stateless dialog click listener that hands each click, with its dialog and button, to the static
 * RemoveUserDialogFragment.onCancelClicked.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.content.DialogInterface;

final class RemoveUserCancelListener implements DialogInterface.OnClickListener {
    public RemoveUserCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RemoveUserDialogFragment.onCancelClicked(dialog, which);
    }
}
