/*
 * Finds the settings_option Spinner in a settings row and stores it in the holder's
 * settingsOption; unbind clears that reference again.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class UserRecordAdapter$SettingItemViewHolder_ViewBinding implements Unbinder {
  private UserRecordAdapter.SettingItemViewHolder target;

  @UiThread
  public UserRecordAdapter$SettingItemViewHolder_ViewBinding(
      UserRecordAdapter.SettingItemViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming settingsOption if the row has no such id or the view there is not
    // a Spinner.
    target.settingsOption = Utils.findRequiredViewAsType(source, R.id.settings_option, "field 'settingsOption'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecordAdapter.SettingItemViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsOption = null;
  }
}
