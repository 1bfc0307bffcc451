/*
 * Binds HedleyListFragment's tab layout and pager fields to the views with those ids in the
 * inflated layout. It throws if either view is missing or has the wrong type, and it nulls both
 * fields on unbind.
 */
package hk.calvonor.hedleyindex.station.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class HedleyListFragment_ViewBinding implements Unbinder {
  private HedleyListFragment target;

  @UiThread
  public HedleyListFragment_ViewBinding(HedleyListFragment target, View source) {
    this.target = target;

    target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pollutant_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HedleyListFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabs = null;
    target.viewPager = null;
  }
}
