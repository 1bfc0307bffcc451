/*
 * Binds HedleyStationFragment's four view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup throws if the id is missing or the view has the wrong
 * type, and the message names the field.
 */
package hk.calvonor.hedleyindex.station;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.common.view.pager.NonSwipableViewPager;
import hk.calvonor.hedleyindex.common.view.switch_view.Switch;

public class HedleyStationFragment_ViewBinding implements Unbinder {
  private HedleyStationFragment target;

  @UiThread
  public HedleyStationFragment_ViewBinding(HedleyStationFragment target, View source) {
    this.target = target;

    target.navTitle = Utils.findRequiredViewAsType(source, R.id.nav_title, "field 'navTitle'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.btn_left_right, "field 'switchView'", Switch.class);
    target.stationPager = Utils.findRequiredViewAsType(source, R.id.station_pager, "field 'stationPager'", NonSwipableViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HedleyStationFragment target = this.target;
    // The target is nulled after the first unbind, so calling unbind twice throws here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.navTitle = null;
    target.switchView = null;
    target.stationPager = null;
    target.toolbar = null;
  }
}
