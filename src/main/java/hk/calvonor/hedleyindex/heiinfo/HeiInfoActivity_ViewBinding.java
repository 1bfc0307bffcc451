/*
 * Binds the close button, title and image of the index info screen into the activity's fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. unbind may run once; a second call throws.
 */
package hk.calvonor.hedleyindex.heiinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class HeiInfoActivity_ViewBinding implements Unbinder {
  private HeiInfoActivity target;

  @UiThread
  public HeiInfoActivity_ViewBinding(HeiInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeiInfoActivity_ViewBinding(HeiInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given type.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.heiImage = Utils.findRequiredViewAsType(source, R.id.img_hei_info, "field 'heiImage'", ImageView.class);
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeiInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.heiImage = null;
    target.navTitle = null;
  }
}
