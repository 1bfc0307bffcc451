/*
 * Binds HomeFragment's view fields to views found by id under a root view, wires the HEI info
 * button's click to the fragment, and undoes both on unbind. The constructor looks up each
 * required view and casts it where a typed field needs it. unbind nulls every bound field and
 * removes the one click listener. A binding holds its target from construction until unbind, and
 * unbind may succeed only once.
 */
package hk.calvonor.hedleyindex.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.calvonor.hedleyindex.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener from the exact view it was set on.
   */
  private View heiInfoButtonView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.warningData4 = Utils.findRequiredViewAsType(source, R.id.ic_weather_4, "field 'warningData4'", ImageView.class);
    target.deathText = Utils.findRequiredViewAsType(source, R.id.lbl_death, "field 'deathText'", TextView.class);
    target.lblWeather = Utils.findRequiredViewAsType(source, R.id.lbl_weather, "field 'lblWeather'", TextView.class);
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading_indicator, "field 'loadingIndicator'", ProgressBar.class);
    // leftBar, rightBar and cloudLayout are bound as plain Views with no cast, so any view type
    // with these ids is accepted.
    target.leftBar = Utils.findRequiredView(source, R.id.left_bar, "field 'leftBar'");
    target.lblUpdate = Utils.findRequiredViewAsType(source, R.id.txt_update, "field 'lblUpdate'", TextView.class);
    target.cloudLayout = Utils.findRequiredView(source, R.id.layout_cloud, "field 'cloudLayout'");
    target.warningData3 = Utils.findRequiredViewAsType(source, R.id.ic_weather_3, "field 'warningData3'", ImageView.class);
    target.lblDegree = Utils.findRequiredViewAsType(source, R.id.lbl_degree, "field 'lblDegree'", TextView.class);
    target.lblSuggestedFull = Utils.findRequiredViewAsType(source, R.id.lbl_suggested_full, "field 'lblSuggestedFull'", TextView.class);
    target.hospitalText = Utils.findRequiredViewAsType(source, R.id.lbl_hospital, "field 'hospitalText'", TextView.class);
    target.txtHei = Utils.findRequiredViewAsType(source, R.id.txt_hei, "field 'txtHei'", TextView.class);
    target.profileButton = Utils.findRequiredViewAsType(source, R.id.btn_profile, "field 'profileButton'", Button.class);
    target.warningData7 = Utils.findRequiredViewAsType(source, R.id.ic_weather_7, "field 'warningData7'", ImageView.class);
    target.rightBar = Utils.findRequiredView(source, R.id.right_bar, "field 'rightBar'");
    target.lblHumid = Utils.findRequiredViewAsType(source, R.id.lbl_humid, "field 'lblHumid'", TextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", TextView.class);
    target.warningData2 = Utils.findRequiredViewAsType(source, R.id.ic_weather_2, "field 'warningData2'", ImageView.class);
    target.warningData6 = Utils.findRequiredViewAsType(source, R.id.ic_weather_6, "field 'warningData6'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This view is both a field and a click target, so it is fetched once uncast, then cast; the
    // description names the field and the method so a lookup error points to both.
    View view = Utils.findRequiredView(source, R.id.btn_hei_info, "field 'heiInfoButton' and method 'onHeiInfoClicked'");
    target.heiInfoButton = Utils.castView(view, R.id.btn_hei_info, "field 'heiInfoButton'", ImageButton.class);
    heiInfoButtonView = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive in quick succession,
    // so a double tap does not call onHeiInfoClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the constructor's target parameter, not the field, so this stays valid after unbind
        // nulls this.target; unbind removes the listener anyway.
        target.onHeiInfoClicked();
      }
    });
    target.warningData5 = Utils.findRequiredViewAsType(source, R.id.ic_weather_5, "field 'warningData5'", ImageView.class);
    target.btnRiskInfo = Utils.findRequiredViewAsType(source, R.id.btn_risk_info, "field 'btnRiskInfo'", ImageButton.class);
    target.lblIndex = Utils.findRequiredViewAsType(source, R.id.lbl_index, "field 'lblIndex'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lblPollutantValue = Utils.findRequiredViewAsType(source, R.id.lbl_pollutant_value, "field 'lblPollutantValue'", TextView.class);
    target.txtPollutantTitle = Utils.findRequiredViewAsType(source, R.id.txt_pollutant_title, "field 'txtPollutantTitle'", TextView.class);
    target.lblDegreeUnit = Utils.findRequiredViewAsType(source, R.id.lbl_degree_unit, "field 'lblDegreeUnit'", TextView.class);
    target.imgSky = Utils.findRequiredViewAsType(source, R.id.img_sky, "field 'imgSky'", ImageView.class);
    target.warningData1 = Utils.findRequiredViewAsType(source, R.id.ic_weather_1, "field 'warningData1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the views are
    // released.
    HomeFragment target = this.target;
    // A repeated unbind fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.warningData4 = null;
    target.deathText = null;
    target.lblWeather = null;
    target.loadingIndicator = null;
    target.leftBar = null;
    target.lblUpdate = null;
    target.cloudLayout = null;
    target.warningData3 = null;
    target.lblDegree = null;
    target.lblSuggestedFull = null;
    target.hospitalText = null;
    target.txtHei = null;
    target.profileButton = null;
    target.warningData7 = null;
    target.rightBar = null;
    target.lblHumid = null;
    target.txtLocation = null;
    target.warningData2 = null;
    target.warningData6 = null;
    target.toolbar = null;
    target.heiInfoButton = null;
    target.warningData5 = null;
    target.btnRiskInfo = null;
    target.lblIndex = null;
    target.swipeRefreshLayout = null;
    target.lblPollutantValue = null;
    target.txtPollutantTitle = null;
    target.lblDegreeUnit = null;
    target.imgSky = null;
    target.warningData1 = null;

    // Removing the listener drops the anonymous listener's hold on the fragment, which the view
    // would otherwise keep reachable.
    heiInfoButtonView.setOnClickListener(null);
    heiInfoButtonView = null;
  }
}
