package hk.calvonor.hedleyindex.userrecord;

import android.view.View;

/**
 * Sends each click to the activity's onCloseClicked handler, keeping only that activity.
 */
final class UserRecordCloseClickListener implements View.OnClickListener {
    private final UserRecordActivity activity;

    public UserRecordCloseClickListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCloseClicked(view);
    }
}
