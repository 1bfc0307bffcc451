package hk.calvonor.hedleyindex.userrecord;

import android.view.View;

/**
 * Sends each click to the activity's onAddEmptyClicked handler, keeping only that activity.
 */
final class AddFirstUserClickListener implements View.OnClickListener {
    private final UserRecordActivity activity;

    public AddFirstUserClickListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onAddEmptyClicked(view);
    }
}
