/*
 * Finds the website and close buttons in the inflated view by id, stores them in the dialog
 * fragment's fields, and clears those fields on unbind. Each lookup throws when the id is missing
 * or the view has another type. The layout must therefore hold a Button btn_website and an
 * ImageButton btn_close.
 */
package hk.calvonor.hedleyindex.riskinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class RiskInfoDialogFragment_ViewBinding implements Unbinder {
  private RiskInfoDialogFragment target;

  @UiThread
  public RiskInfoDialogFragment_ViewBinding(RiskInfoDialogFragment target, View source) {
    this.target = target;

    target.websiteButton = Utils.findRequiredViewAsType(source, R.id.btn_website, "field 'websiteButton'", Button.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'closeButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiskInfoDialogFragment target = this.target;
    // Once target has been nulled, a repeated unbind lands here and throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.websiteButton = null;
    target.closeButton = null;
  }
}
