/*
 * Copies three views of the about page from the fragment's inflated view into the fragment's
 * fields, and nulls those fields again on unbind so the fragment can let go of its views.
 */
package hk.calvonor.hedleyindex.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or names a view of another type, and the
    // message names the field.
    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Because target is cleared below, a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitle = null;
    target.toolbar = null;
    target.webView = null;
  }
}
