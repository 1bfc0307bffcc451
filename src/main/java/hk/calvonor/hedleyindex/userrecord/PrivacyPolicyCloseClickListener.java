/*
 * Forwards clicks on the privacy policy close view to the activity's onCloseClicked handler,
 * passing the clicked view along unchanged.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.view.View;

final class PrivacyPolicyCloseClickListener implements View.OnClickListener {
    private final PrivacyPolicyActivity activity;

    public PrivacyPolicyCloseClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onCloseClicked(view);
    }
}
