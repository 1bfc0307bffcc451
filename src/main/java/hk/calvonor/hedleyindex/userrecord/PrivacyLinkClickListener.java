package hk.calvonor.hedleyindex.userrecord;

import android.view.View;

/**
 * Sends each click to the activity's onPrivacyClicked handler, keeping only that activity.
 */
final class PrivacyLinkClickListener implements View.OnClickListener {
    private final UserRecordActivity activity;

    public PrivacyLinkClickListener(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPrivacyClicked(view);
    }
}
