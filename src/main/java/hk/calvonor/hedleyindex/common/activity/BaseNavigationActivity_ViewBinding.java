/*
 * Binds the drawer layout and the menu list of a navigation activity onto its fields, and clears
 * them on unbind. Each lookup throws when a required id is missing, naming the field.
 */
package hk.calvonor.hedleyindex.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class BaseNavigationActivity_ViewBinding implements Unbinder {
  private BaseNavigationActivity target;

  @UiThread
  public BaseNavigationActivity_ViewBinding(BaseNavigationActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseNavigationActivity_ViewBinding(BaseNavigationActivity target, View source) {
    this.target = target;

    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseNavigationActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.menuView = null;
  }
}
