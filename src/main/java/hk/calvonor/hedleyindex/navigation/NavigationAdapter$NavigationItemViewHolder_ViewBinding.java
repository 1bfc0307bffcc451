/*
 * Binds the menu icon and title views of a navigation row's view holder by finding them in the row
 * view, and clears those references again on unbind. Each lookup fails if the id is missing from
 * the layout or the view has another type.
 */
package hk.calvonor.hedleyindex.navigation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class NavigationAdapter$NavigationItemViewHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.NavigationItemViewHolder target;

  @UiThread
  public NavigationAdapter$NavigationItemViewHolder_ViewBinding(NavigationAdapter.NavigationItemViewHolder target,
      View source) {
    this.target = target;

    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menuIcon'", ImageView.class);
    target.menuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'menuTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationAdapter.NavigationItemViewHolder target = this.target;
    // The reference is nulled before the holder fields are cleared, so a second unbind call fails
    // here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuIcon = null;
    target.menuTitle = null;
  }
}
