/*
 * Binds the views of a station detail layout into the fragment's fields and wires two buttons to
 * fragment methods. The constructor looks up each view by resource id under the given root and
 * keeps the two clickable views so that unbind can detach their listeners. unbind may run only
 * once after construction. It clears every field the constructor set and both listeners, so the
 * fragment no longer holds the views.
 */
package hk.calvonor.hedleyindex.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class StationDetailFragment_ViewBinding implements Unbinder {
  /**
   * A non-null value marks the bindings as live; unbind sets it to null and uses it to reject a
   * second call.
   */
  private StationDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the detail button.
   */
  private View showDetailButtonView;

  private View heiInfoButtonView;

  @UiThread
  public StationDetailFragment_ViewBinding(final StationDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id has no view under source; the quoted text names the field in
    // that error. The typed variants also throw when the view is not of the given class.
    target.hours48Title = Utils.findRequiredView(source, R.id.lbl_48_hours, "field 'hours48Title'");
    target.pm10Layout = Utils.findRequiredView(source, R.id.layout_pm10, "field 'pm10Layout'");
    target.o3ChartLayout = Utils.findRequiredView(source, R.id.layout_chart_o3, "field 'o3ChartLayout'");
    target.txtPollutantTitle = Utils.findRequiredViewAsType(source, R.id.txt_pollutant_title, "field 'txtPollutantTitle'", TextView.class);
    // The detail button is looked up once as a plain View and then cast to Button for the field,
    // so one lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_show_detail, "field 'showDetailButton' and method 'displayDetails'");
    target.showDetailButton = Utils.castView(view, R.id.btn_show_detail, "field 'showDetailButton'", Button.class);
    showDetailButtonView = view;
    // The debouncing listener keeps rapid repeated taps from reaching displayDetails in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.displayDetails();
      }
    });
    target.txtHei = Utils.findRequiredViewAsType(source, R.id.txt_hei, "field 'txtHei'", TextView.class);
    target.o3Layout = Utils.findRequiredView(source, R.id.layout_o3, "field 'o3Layout'");
    target.stationOptions = Utils.findRequiredViewAsType(source, R.id.station_list, "field 'stationOptions'", Spinner.class);
    target.sep1 = Utils.findRequiredView(source, R.id.separator1, "field 'sep1'");
    target.lblIndex = Utils.findRequiredViewAsType(source, R.id.lbl_index, "field 'lblIndex'", TextView.class);
    target.pollutantLayout = Utils.findRequiredView(source, R.id.pollutants_layout, "field 'pollutantLayout'");
    target.no2ChartLayout = Utils.findRequiredView(source, R.id.layout_chart_no2, "field 'no2ChartLayout'");
    target.imgSky = Utils.findRequiredViewAsType(source, R.id.img_sky, "field 'imgSky'", ImageView.class);
    target.lblPollutantValue = Utils.findRequiredViewAsType(source, R.id.lbl_pollutant_value, "field 'lblPollutantValue'", TextView.class);
    target.lblUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'lblUpdate'", TextView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    target.pollutantTitle = Utils.findRequiredView(source, R.id.lbl_pollutant_title, "field 'pollutantTitle'");
    target.rightBar = Utils.findRequiredView(source, R.id.right_bar, "field 'rightBar'");
    target.so2ChartLayout = Utils.findRequiredView(source, R.id.layout_chart_so2, "field 'so2ChartLayout'");
    target.derivedText = Utils.findRequiredViewAsType(source, R.id.legend_derived_short, "field 'derivedText'", TextView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'containerView'", ScrollView.class);
    target.lblSuggestedFull = Utils.findRequiredViewAsType(source, R.id.lbl_suggested_full, "field 'lblSuggestedFull'", TextView.class);
    target.pm25Layout = Utils.findRequiredView(source, R.id.layout_pm25, "field 'pm25Layout'");
    target.heiChartLayout = Utils.findRequiredView(source, R.id.layout_chart_hei, "field 'heiChartLayout'");
    target.sep2 = Utils.findRequiredView(source, R.id.separator2, "field 'sep2'");
    target.legendText = Utils.findRequiredViewAsType(source, R.id.legend_short, "field 'legendText'", TextView.class);
    target.chartLayout = Utils.findRequiredView(source, R.id.chart_layout, "field 'chartLayout'");
    target.no2Layout = Utils.findRequiredView(source, R.id.layout_no2, "field 'no2Layout'");
    target.leftBar = Utils.findRequiredView(source, R.id.left_bar, "field 'leftBar'");
    target.cloudLayout = Utils.findRequiredView(source, R.id.layout_cloud, "field 'cloudLayout'");
    target.so2Layout = Utils.findRequiredView(source, R.id.layout_so2, "field 'so2Layout'");
    target.pm25ChartLayout = Utils.findRequiredView(source, R.id.layout_chart_pm25, "field 'pm25ChartLayout'");
    target.pm10ChartLayout = Utils.findRequiredView(source, R.id.layout_chart_pm10, "field 'pm10ChartLayout'");
    // The info button has no field on the fragment. Only its listener is bound, and the view is
    // kept so that unbind can detach it.
    view = Utils.findRequiredView(source, R.id.btn_hei_info, "method 'onHeiInfoClicked'");
    heiInfoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeiInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local before the field is cleared, so the rest of the method can still
    // null the fragment's fields. A second call finds null and throws instead of touching the
    // fragment again.
    StationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the views, so they are not kept
    // reachable through the fragment after unbinding.
    target.hours48Title = null;
    target.pm10Layout = null;
    target.o3ChartLayout = null;
    target.txtPollutantTitle = null;
    target.showDetailButton = null;
    target.txtHei = null;
    target.o3Layout = null;
    target.stationOptions = null;
    target.sep1 = null;
    target.lblIndex = null;
    target.pollutantLayout = null;
    target.no2ChartLayout = null;
    target.imgSky = null;
    target.lblPollutantValue = null;
    target.lblUpdate = null;
    target.loadingIndicator = null;
    target.pollutantTitle = null;
    target.rightBar = null;
    target.so2ChartLayout = null;
    target.derivedText = null;
    target.containerView = null;
    target.lblSuggestedFull = null;
    target.pm25Layout = null;
    target.heiChartLayout = null;
    target.sep2 = null;
    target.legendText = null;
    target.chartLayout = null;
    target.no2Layout = null;
    target.leftBar = null;
    target.cloudLayout = null;
    target.so2Layout = null;
    target.pm25ChartLayout = null;
    target.pm10ChartLayout = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // target.
    showDetailButtonView.setOnClickListener(null);
    showDetailButtonView = null;
    heiInfoButtonView.setOnClickListener(null);
    heiInfoButtonView = null;
  }
}
