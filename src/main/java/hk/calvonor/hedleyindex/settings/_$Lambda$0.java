package hk.calvonor.hedleyindex.settings;

import android.content.DialogInterface;

/**
 * Click listener with no captured state; forwards dialog and button to a static SettingsAdapter
 * method.
 */
final class _$Lambda$0 implements DialogInterface.OnClickListener {
    private final void $m$0(DialogInterface dialog, int which) {
        SettingsAdapter._lambda$_hk_calvonor_hedleyindex_settings_SettingsAdapter_lambda$2(dialog, which);
    }

    public _$Lambda$0() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        $m$0(dialogInterface, which);
    }
}
