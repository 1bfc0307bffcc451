package hk.calvonor.hedleyindex.userrecord;

import android.view.View;

/**
 * Sends each click to the activity's lambda$3 handler, keeping only that activity.
 */
final class UserRecordClickListener3 implements View.OnClickListener {
    private final UserRecordActivity activity;

    public UserRecordClickListener3(UserRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$_hk_calvonor_hedleyindex_userrecord_UserRecordActivity_lambda$3(view);
    }
}
