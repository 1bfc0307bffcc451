/*
 * Binds the section row's TextView, found by the id lbl_section, into the view holder and clears
 * that field on unbind. The first unbind nulls the stored target, so a second call throws
 * IllegalStateException.
 */
package hk.calvonor.hedleyindex.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class SettingsAdapter$SettingSectionViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.SettingSectionViewHolder target;

  @UiThread
  public SettingsAdapter$SettingSectionViewHolder_ViewBinding(
      SettingsAdapter.SettingSectionViewHolder target, View source) {
    this.target = target;

    // Throws if the section layout lacks this id or the view found is not a TextView.
    target.lblSection = Utils.findRequiredViewAsType(source, R.id.lbl_section, "field 'lblSection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsAdapter.SettingSectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblSection = null;
  }
}
