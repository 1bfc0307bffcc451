/*
 * Binds the fragment's station list field to the RecyclerView with that id, throwing if it is
 * missing or of another type. The field is cleared again on unbind.
 */
package hk.calvonor.hedleyindex.station.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class HedleyListPollutantFragment_ViewBinding implements Unbinder {
  private HedleyListPollutantFragment target;

  @UiThread
  public HedleyListPollutantFragment_ViewBinding(HedleyListPollutantFragment target, View source) {
    this.target = target;

    target.stationList = Utils.findRequiredViewAsType(source, R.id.station_list, "field 'stationList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HedleyListPollutantFragment target = this.target;
    // Clearing the target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stationList = null;
  }
}
