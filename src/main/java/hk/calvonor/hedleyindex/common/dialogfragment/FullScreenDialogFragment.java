package hk.calvonor.hedleyindex.common.dialogfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

/**
 * Dialog fragment that covers the whole screen, without a title bar.
 */
public class FullScreenDialogFragment extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void dismissDialog() {
        dismiss();
    }
}
