/*
 * Wires UserRecordActivity's bound fields to views found under a source view, and attaches the
 * debounced click handler that calls displayRemoveUserDialog. unbind reverses this by clearing
 * every field and that click listener, and it may run only once.
 */
package hk.calvonor.hedleyindex.userrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class UserRecordActivity_ViewBinding implements Unbinder {
  private UserRecordActivity target;

  private View view2131820752;

  @UiThread
  public UserRecordActivity_ViewBinding(UserRecordActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRecordActivity_ViewBinding(final UserRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.userListView = Utils.findRequiredViewAsType(source, R.id.user_list_view, "field 'userListView'", ListView.class);
    target.userOptions = Utils.findRequiredViewAsType(source, R.id.user_option, "field 'userOptions'", Spinner.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
    target.btnAddEmpty = Utils.findRequiredViewAsType(source, R.id.btn_add_empty, "field 'btnAddEmpty'", Button.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    // btn_remove is both a field and a click target. It is looked up once, cast, and kept in
    // view2131820752 so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_remove, "field 'removeUserButton' and method 'displayRemoveUserDialog'");
    target.removeUserButton = Utils.castView(view, R.id.btn_remove, "field 'removeUserButton'", Button.class);
    view2131820752 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a quick double
    // tap opens one removal dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayRemoveUserDialog();
      }
    });
    target.btnPrivacy = Utils.findRequiredViewAsType(source, R.id.btn_privacy, "field 'btnPrivacy'", Button.class);
    target.txtUserDesc = Utils.findRequiredViewAsType(source, R.id.txt_user_desc, "field 'txtUserDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRecordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userListView = null;
    target.userOptions = null;
    target.btnClose = null;
    target.navTitle = null;
    target.btnAddEmpty = null;
    target.btnAdd = null;
    target.removeUserButton = null;
    target.btnPrivacy = null;
    target.txtUserDesc = null;

    view2131820752.setOnClickListener(null);
    view2131820752 = null;
  }
}
