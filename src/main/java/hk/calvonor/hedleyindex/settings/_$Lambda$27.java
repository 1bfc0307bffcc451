package hk.calvonor.hedleyindex.settings;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Click listener that keeps the list position, adapter and context from when it was built.
 */
final class _$Lambda$27 implements DialogInterface.OnClickListener {
    private final int position;
    private final Object adapter;
    private final Object context;

    /**
     * adapter must be a SettingsAdapter and context a Context, or the click throws
     * ClassCastException.
     */
    private final void $m$0(DialogInterface dialog, int which) {
        ((SettingsAdapter) this.adapter)._lambda$_hk_calvonor_hedleyindex_settings_SettingsAdapter_lambda$1(this.position, (Context) this.context, dialog, which);
    }

    public _$Lambda$27(int position, Object adapter, Object context) {
        this.position = position;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        $m$0(dialogInterface, which);
    }
}
