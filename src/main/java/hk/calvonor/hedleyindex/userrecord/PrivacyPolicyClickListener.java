package hk.calvonor.hedleyindex.userrecord;

import android.view.View;

/**
 * Sends every click to the activity's handler and holds nothing but that activity.
 */
final class PrivacyPolicyClickListener implements View.OnClickListener {
    private final PrivacyPolicyActivity activity;

    public PrivacyPolicyClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity._lambda$_hk_calvonor_hedleyindex_userrecord_PrivacyPolicyActivity_lambda$1(view);
    }
}
