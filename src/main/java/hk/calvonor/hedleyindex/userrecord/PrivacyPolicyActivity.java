/*
 * Displays the privacy policy layout and closes the page when PrivacyPolicyCloseClickListener
 * calls onCloseClicked from the close button.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.common.activity.BaseActivity;

/**
 * Shows the privacy policy; the close button finishes the page.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        findViewById(R.id.btn_close).setOnClickListener(new PrivacyPolicyCloseClickListener(this));
    }

    /**
     * Finishing returns to whichever screen started this page. The clicked view is not used.
     */
    void onCloseClicked(View view) {
        finish();
    }
}
