/*
 * Finds the lbl_section TextView in a section header row and stores it in the holder's lblSection;
 * unbind clears that reference again.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class UserRecordAdapter$SettingSectionViewHolder_ViewBinding implements Unbinder {
  private UserRecordAdapter.SettingSectionViewHolder target;

  @UiThread
  public UserRecordAdapter$SettingSectionViewHolder_ViewBinding(
      UserRecordAdapter.SettingSectionViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming lblSection if the header layout lacks this id or the view there
    // is not a TextView.
    target.lblSection = Utils.findRequiredViewAsType(source, R.id.lbl_section, "field 'lblSection'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecordAdapter.SettingSectionViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lblSection = null;
  }
}
