/*
 * Binds the fragment's two map views and its location button from the inflated layout, and undoes
 * that binding. The constructor looks up each view by id and requires it to be present and of the
 * expected type. A button click reaches onLocationButtonClicked through a debouncing listener,
 * which drops rapid repeat clicks. unbind nulls the view fields and the listener, and a second
 * call throws.
 */
package hk.calvonor.hedleyindex.station.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import hk.calvonor.hedleyindex.R;

public class HedleyMapFragment_ViewBinding implements Unbinder {
  private HedleyMapFragment target;

  private View btnLocView;

  @UiThread
  public HedleyMapFragment_ViewBinding(final HedleyMapFragment target, View source) {
    this.target = target;

    View view;
    target.gMapView = Utils.findRequiredViewAsType(source, R.id.gmap_view, "field 'gMapView'", MapView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", com.amap.api.maps2d.MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_loc, "method 'onLocationButtonClicked'");
    btnLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HedleyMapFragment target = this.target;
    // Guards against a second unbind, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gMapView = null;
    target.mapView = null;

    btnLocView.setOnClickListener(null);
    btnLocView = null;
  }
}
