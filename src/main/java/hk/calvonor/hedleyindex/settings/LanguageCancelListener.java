/*
 * Stateless dialog click listener that hands each click, with its dialog and button, to the static
 * SettingsAdapter.onLanguageCancelled.
 */
package hk.calvonor.hedleyindex.settings;

import android.content.DialogInterface;

final class LanguageCancelListener implements DialogInterface.OnClickListener {
    public LanguageCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        SettingsAdapter.onLanguageCancelled(dialogInterface, which);
    }
}
