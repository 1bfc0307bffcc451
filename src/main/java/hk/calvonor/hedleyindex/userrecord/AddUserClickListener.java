package hk.calvonor.hedleyindex.userrecord;

import android.view.View;

/**
 * Sends each click to the activity's onAddClicked handler, keeping only that activity.
 */
final class AddUserClickListener implements View.OnClickListener {
    private final UserRecordActivity activity;

    public AddUserClickListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onAddClicked(view);
    }
}
