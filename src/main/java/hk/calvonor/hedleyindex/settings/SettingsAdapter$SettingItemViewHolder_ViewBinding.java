/*
 * Binds the settings row's Spinner, found by the id settings_option, into the view holder and
 * clears that field on unbind. The first unbind nulls the stored target, so calling unbind again
 * throws IllegalStateException.
 */
package hk.calvonor.hedleyindex.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class SettingsAdapter$SettingItemViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.SettingItemViewHolder target;

  @UiThread
  public SettingsAdapter$SettingItemViewHolder_ViewBinding(SettingsAdapter.SettingItemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view found is not a Spinner.
    target.settingsOption = Utils.findRequiredViewAsType(source, R.id.settings_option, "field 'settingsOption'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.SettingItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsOption = null;
  }
}
