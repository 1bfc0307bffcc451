/*
 * Dialog click listener that keeps the list position, adapter and context fixed when it is built,
 * and passes them with each click to that adapter's onLanguageConfirmed.
 */
package hk.calvonor.hedleyindex.settings;

import android.content.Context;
import android.content.DialogInterface;

final class LanguageConfirmListener implements DialogInterface.OnClickListener {
    private final int position;
    private final SettingsAdapter adapter;
    private final Context context;

    public LanguageConfirmListener(int position, SettingsAdapter adapter, Context context) {
        this.position = position;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Unlike the cancel listener, this reaches an instance method of the given adapter, not a
        // static one.
        this.adapter.onLanguageConfirmed(this.position, this.context, dialogInterface, which);
    }
}
