/*
 * Shows the home screen: current weather, the HEI health index for the nearest or a regional
 * station with its colour, sky image and cloud position, a suggested-pollutant sentence, user risk
 * figures and weather warning icons. onCreate injects dependencies and builds the HomeViewModel
 * and a Google API client. onStart connects that client, and onConnected, when GPS and permission
 * allow, picks the closest station from the last known location before asking the view model for
 * warnings, weather and station pollutant data. A check posted from onActivityCreated loads the
 * same data without a location when GPS is off, or asks for permission, and a denied request also
 * loads without one. The HomeView callbacks then fill the views, and closestStation is the state
 * that location handling, these fetches and pull-to-refresh share.
 */
package hk.calvonor.hedleyindex.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.common.activity.BaseNavigationActivity;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;
import hk.calvonor.hedleyindex.heiinfo.HeiInfoActivity;
import hk.calvonor.hedleyindex.model.CurrentWeather;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.model.StationPollutantData;
import hk.calvonor.hedleyindex.model.WarningData;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.riskinfo.RiskInfoDialogFragment;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;
import hk.calvonor.hedleyindex.settings.model.TemperatureSettings;
import hk.calvonor.hedleyindex.user.UserManager;
import hk.calvonor.hedleyindex.user.db.DaoSession;
import hk.calvonor.hedleyindex.user.db.HIUserDao;
import hk.calvonor.hedleyindex.userrecord.AddUserDialogFragment;
import hk.calvonor.hedleyindex.userrecord.UserRecordActivity;
import hk.calvonor.hedleyindex.utils.PollutantUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A simple Fragment subclass.
 * Use the {@link HomeFragment#newInstance()} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment extends BaseFragment implements HomeView,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code sent with the location permission request and matched again in
     * onRequestPermissionsResult.
     */
    private final static int PERMISSION_ACCESS_FINE_LOCATION = 10000;
    /**
     * The four injected fields are filled by the application component in onCreate, so they are
     * null before that call and must not be used earlier.
     */
    @Inject
    HIExternalHttpClient externalHttpClient;
    @Inject
    HIHttpClient httpClient;
    @Inject
    Context applicationContext;
    @Inject
    DaoSession daoSession;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lbl_weather)
    TextView lblWeather;
    @BindView(R.id.lbl_degree)
    TextView lblDegree;
    @BindView(R.id.lbl_degree_unit)
    TextView lblDegreeUnit;
    @BindView(R.id.lbl_humid)
    TextView lblHumid;
    @BindView(R.id.right_bar)
    View rightBar;
    @BindView(R.id.left_bar)
    View leftBar;
    @BindView(R.id.img_sky)
    ImageView imgSky;
    @BindView(R.id.lbl_index)
    TextView lblIndex;
    @BindView(R.id.txt_hei)
    TextView txtHei;
    @BindView(R.id.lbl_pollutant_value)
    TextView lblPollutantValue;
    @BindView(R.id.txt_pollutant_title)
    TextView txtPollutantTitle;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.lbl_suggested_full)
    TextView lblSuggestedFull;
    @BindView(R.id.lbl_hospital)
    TextView hospitalText;
    @BindView(R.id.lbl_death)
    TextView deathText;
    @BindView(R.id.loading_indicator)
    ProgressBar loadingIndicator;
    @BindView(R.id.btn_profile)
    Button profileButton;
    @BindView(R.id.txt_update)
    TextView lblUpdate;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.layout_cloud)
    View cloudLayout;
    @BindView(R.id.ic_weather_1)
    ImageView warningData1;
    @BindView(R.id.ic_weather_2)
    ImageView warningData2;
    @BindView(R.id.ic_weather_3)
    ImageView warningData3;
    @BindView(R.id.ic_weather_4)
    ImageView warningData4;
    @BindView(R.id.ic_weather_5)
    ImageView warningData5;
    @BindView(R.id.ic_weather_6)
    ImageView warningData6;
    @BindView(R.id.ic_weather_7)
    ImageView warningData7;
    @BindView(R.id.btn_risk_info)
    ImageButton btnRiskInfo;
    @BindView(R.id.btn_hei_info)
    ImageButton heiInfoButton;

    /*********************
    * Handler for the delayed location check
    **/
    private Handler handler = new Handler();

    /**
     * ***********************
     * UI data
     **/
    private HomeViewModel homeViewModel;
    /**
     * Null until a last known location has been resolved, so fetches made before that, or without
     * GPS or permission, pass null to fetchStationPollutant. A later failed lookup leaves the
     * previous station in place.
     */
    private Station closestStation;
    private Unbinder unbinder;
    /**
     * Built once in onCreate, connected in onStart and disconnected in onStop, so onConnected can
     * run again each time the fragment comes back to the foreground.
     */
    private GoogleApiClient googleApiClient;

    /**
     * Slides the cloud along the scale to the HEI level. When the station has no level (-1) or
     * Hong Kong is forced, it uses the Shenzhen or Hong Kong regional level, picked by the
     * station's region, or Hong Kong when there is no station. A missing regional pollutant
     * counts as -1.
     */
    private void animateCloud(StationPollutantData data, Pollutant hongKongPollutant, Pollutant shenZhenPollutant , boolean isForceToHongKong) {
        // The station's own HEI value, where -1 means the station has no level.
        int hei = data.getPollutant().getHeiValue();
        if (hei == -1 || isForceToHongKong) {
            Station station = data.getStation();
            if (station != null) {
                if (station.isSZStation()) {
                    hei = shenZhenPollutant != null ? shenZhenPollutant.getHeiValue() : -1;
                } else {
                    hei = hongKongPollutant != null ? hongKongPollutant.getHeiValue() : -1;
                }
            } else {
                hei = hongKongPollutant != null ? hongKongPollutant.getHeiValue() : -1;
            }
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The operands are ints, so the halving truncates first. For example, a 1080 px wide
        // screen and a 200 px cloud give middleX = 440. If the cloud has not been measured yet,
        // its width counts as 0.
        final float middleX = (float) ((displayMetrics.widthPixels - cloudLayout.getMeasuredWidth()) / 2);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cloudLayout.getLayoutParams();
        // The margin is reset so that the translation starts from the left edge and not from where
        // the previous animation left the cloud.
        params.leftMargin = 0;
        cloudLayout.setLayoutParams(params);
        float moveToX = 0;
        // Levels of 1 or below, and -1 for no level, leave moveToX at 0, so the cloud stays at the
        // far left.
        if (hei > 1) {
            if (hei == 13) {
                // The top level pins the cloud's right edge to the screen edge: 1080 − 200 = 880.
                moveToX = displayMetrics.widthPixels - cloudLayout.getMeasuredWidth();
            } else if (hei >= 0 && hei < 6) {
                // Each level is one thirteenth of the space right of middleX, measured from level
                // 6 at the middle. With 1080 and 440, a step is about 49.2 px, so level 3 gives
                // 440 − 3 × 49.2 ≈ 292.
                moveToX = middleX - (float) (6 - hei) * (float)((displayMetrics.widthPixels - middleX) / 13.0) ;
            } else {
                // Level 9 gives 440 + 3 × 49.2 ≈ 588. The same formula covers levels 7 to 12.
                moveToX = middleX + (float) (hei - 6) * (float)((displayMetrics.widthPixels - middleX) / 13.0) ;
            }
        }
        TranslateAnimation animation = new TranslateAnimation(0, moveToX, 0, 0);
        animation.setDuration(1000);
        // Fill-after only keeps the cloud drawn at the end point. The listener below then makes
        // that position real in the layout.
        animation.setFillAfter(true);
        cloudLayout.startAnimation(animation);
        final float finalMoveX = moveToX;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cloudLayout.getLayoutParams();
                // The final offset moves into the left margin before the animation is cleared, so
                // the cloud stays in place when later layouts run rather than jumping back to 0.
                params.leftMargin = (int) finalMoveX;
                cloudLayout.setLayoutParams(params);
                cloudLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void displayRiskInfoDialog() {
        RiskInfoDialogFragment dialog = RiskInfoDialogFragment.newInstance();
        dialog.show(getActivity().getSupportFragmentManager(), RiskInfoDialogFragment.class.getSimpleName());
    }

    /**
     * This method will return the initials of the name,
     * taken from its first and last words
     *
     * @param name the full name
     * @return the initials
     */
    private String getNameInitial(String name) {
        String initial = "";
        if (name != null) {
            String[] words = name.split(" ");

            // For example, "Chan Tai Man" gives "CM", while a one-word name such as "Ann" gives
            // "A", because the first and last index are the same and the OR matches it only once.
            for (int i = 0; i < words.length; i++) {
                if (i == 0 || i == (words.length - 1)) {
                    String word = words[i];
                    // Skip empty parts left by an empty name or leading spaces
                    if (!word.isEmpty()) {
                        initial += word.substring(0, 1);
                    }
                }
            }
        } else {
            return initial;
        }
        return initial;
    }

    /**
     * Check if any user existing
     *
     * @return true if at least one user is stored
     */
    private boolean isAnyUserExists() {
        // This loads every stored user and checks the count. The date ordering does not change the
        // result.
        return daoSession.getHIUserDao().queryBuilder().orderDesc(HIUserDao.Properties.Date).build().list().size() > 0;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeFragment.
     */
    public static BaseFragment newInstance() {
        return new HomeFragment();
    }

    private void performUserRecordButtonAction() {
        // With no stored users, the add-user dialog opens in place of the record screen, so the
        // record screen is only reached once a user exists.
        if (isAnyUserExists()) {
            startActivity(new Intent(getActivity(), UserRecordActivity.class));
        } else {
            AddUserDialogFragment addUserDialogFragment = AddUserDialogFragment.newInstance();
            addUserDialogFragment.show(getActivity().getSupportFragmentManager(), AddUserDialogFragment.class.getSimpleName());
        }
    }

    private boolean selfPermissionGranted(final String permission) {
        // Below Android M, permissions are granted at install time, so the runtime check only
        // applies from M upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(applicationContext, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    // ===========================================
    // override section
    // ===========================================
    @Override
    protected BaseViewModel getViewModel() {
        // This is null until onCreate has created the view model.
        return homeViewModel;
    }

    /**
     * Refresh all data related to home page
     */
    void refreshData() {
        // Pull-to-refresh reloads with whatever station was last resolved and does not query the
        // location again.
        homeViewModel.fetchWarningDatas();
        homeViewModel.fetchCurrentWeather();
        homeViewModel.fetchStationPollutant(this.closestStation);
    }

    /**
     * Action when profile button clicked
     *
     * @param view
     */
    void onProfileClicked(final View view) {
        performUserRecordButtonAction();
    }

    void onRiskInfoClicked(final View view) {
        displayRiskInfoDialog();
    }
    
    /**
     * Handle location check
     */
    void handleLocationCheck(LocationManager locationManager) {
        // The GPS provider switch decides the path. When GPS is on and permission is already
        // granted, this method does nothing and loading is left to onConnected.
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!isGps) {
            homeViewModel.fetchWarningDatas();
            homeViewModel.fetchCurrentWeather();
            homeViewModel.fetchStationPollutant(this.closestStation);
        } else {
            if (!selfPermissionGranted(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The answer arrives in onRequestPermissionsResult under
                // PERMISSION_ACCESS_FINE_LOCATION.
                requestPermissions(
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        PERMISSION_ACCESS_FINE_LOCATION);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup toolbar
        ((BaseNavigationActivity) getActivity()).updateToolbar(toolbar);
        // Set last update time
        SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy HH:mm", Locale.getDefault());
        // The label shows the time the fragment was created. refreshData does not update it.
        String now = sdf.format(new Date());
        lblUpdate.setText(String.format(getString(R.string.txt_update_time), now));
        // Register pull to refresh listener
        swipeRefreshLayout.setOnRefreshListener(this::refreshData);
        //Setup profile button
        profileButton.setOnClickListener(this::onProfileClicked);
        //Setup risk info button
        btnRiskInfo.setOnClickListener(this::onRiskInfoClicked);
        
        LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);
        // The check runs 500 ms later on the handler. onDestroyView removes it if the view goes
        // away first, so it never runs against unbound views.
        handler.postDelayed(() -> this.handleLocationCheck(locationManager), 500);

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);

        // When GPS is off this callback loads nothing, because handleLocationCheck has already
        // loaded the data without a location in that case.
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);


        if (isGps) {

            if (ContextCompat.checkSelfPermission(applicationContext, android.Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {

                // Get current location
                Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                // With no last known location, closestStation keeps its previous value.
                if (location != null) {
                    closestStation = StationManager.getInstance().findClosestStation(location.getLatitude(), location.getLongitude());

                }
                // Data is fetched after the station lookup, so the pollutant request uses the
                // newly found station when there is one.
                homeViewModel.fetchWarningDatas();
                homeViewModel.fetchCurrentWeather();
                homeViewModel.fetchStationPollutant(this.closestStation);

            } else {
                // Without the permission, data still loads, using the previous closestStation,
                // which may be null.
                homeViewModel.fetchWarningDatas();
                homeViewModel.fetchCurrentWeather();
                homeViewModel.fetchStationPollutant(this.closestStation);
            }

        }



    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inject component
        ((BaseApplication) getActivity().getApplication()).getApplicationComponent().inject(this);
        // Init view and view model
        homeViewModel = new HomeViewModel(this, httpClient, externalHttpClient);

        /** Create an instance of GoogleAPIClient.*/
        googleApiClient = new GoogleApiClient.Builder(applicationContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pollutant, container, false);
        // Binding happens here, so the views exist only between onCreateView and onDestroyView.
        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback, including the delayed location check.
        handler.removeCallbacksAndMessages(null);
        // The cloud animation is stopped before the views are unbound.
        cloudLayout.clearAnimation();
        unbinder.unbind();
    }

    /**
     * This click is wired by ButterKnife during binding, whereas the profile and risk buttons are
     * wired by hand in onActivityCreated.
     */
    @OnClick(R.id.btn_hei_info)
    public void onHeiInfoClicked() {
        startActivity(new Intent(getActivity(), HeiInfoActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant triggers no fetch here. Only a denial or a cancelled request loads data from
        // this callback.
        switch (requestCode) {

            case PERMISSION_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Permission not granted: load data without the current location
                    homeViewModel.fetchWarningDatas();
                    homeViewModel.fetchCurrentWeather();
                    homeViewModel.fetchStationPollutant(this.closestStation);

                }
                return;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The initials are recomputed on every resume, so a name changed in another screen shows
        // when the user returns.
        profileButton.setText(getNameInitial(UserManager.getInstance().getUser().getName()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connection to Google Api service
        if (googleApiClient != null) {

            // Connecting leads to onConnected, which starts the location-based load.
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {

        googleApiClient.disconnect();
        super.onStop();
    }

    @Override
    public void updateCurrentWeatherUI(CurrentWeather currentWeather) {
        // A null weather result leaves the previous values on screen.
        if (currentWeather == null) return;
        lblDegree.setText(currentWeather.getTemperature(applicationContext));

        TemperatureSettings temperatureSettings = SettingsManager.getInstance().getUserTemperatureSettings(applicationContext);
        // The unit symbol comes from the user's temperature setting.
        lblDegreeUnit.setText(getString(temperatureSettings.getSymbolRes()));

        lblHumid.setText(currentWeather.getHumidity() + "%");
        // A text resource of 0 means there is no weather description, so the label is cleared.
        lblWeather.setText(currentWeather.getWeatherInfoTextRes() != 0 ? getString(currentWeather.getWeatherInfoTextRes()) : "");
    }

    @Override
    public void updatePollutantUI(StationPollutantData data, boolean isForceToHongKong, Pollutant hongKongPollutant, Pollutant shenZhenPollutant) {
        // Incomplete data skips every view update, but the refresh spinner below is still stopped.
        if (data != null && data.getPollutant() != null && data.getStation() != null) {
            Pollutant pollutant = data.getPollutant();
            Station station = data.getStation();
            int color;
            String hei = pollutant.getHei();
            int heiValue = pollutant.getHeiValue();
            // The colour starts from the station's own HEI text and is replaced below when the
            // regional fallback applies.
            color = ContextCompat.getColor(applicationContext, PollutantUtils.heiColorCode(pollutant.getHei()));

            // The default level is the Hong Kong regional one, or -1 when that is missing. It is
            // replaced by the Shenzhen value only in the fallback branch.
            int heiLevel = -1;
            if (hongKongPollutant != null) {
                heiLevel = hongKongPollutant.getHeiValue();
            }

            // The fallback is used when Hong Kong is forced or when the station has no HEI text,
            // either empty or "NA".
            if (isForceToHongKong || hei.isEmpty() || hei.equalsIgnoreCase("NA")) {
                // Use HongKong setting to get
                LocationSettings locationSettings = SettingsManager.getInstance().getUserLocationSettings(applicationContext);

                boolean isSZStation = station.isSZStation();

                // Shenzhen is chosen if either the station is in Shenzhen or the user's location
                // setting is SZ. Otherwise the Hong Kong level set above stays.
                if (isSZStation || locationSettings == LocationSettings.SZ) {
                    if (shenZhenPollutant != null) {
                        heiLevel = shenZhenPollutant.getHeiValue();
                    } else {
                        heiLevel = -1;
                    }

                }


                if (heiLevel > -1) {
                    // The star marks a regional value shown in place of the station's own. For
                    // example, a Hong Kong level of 7 is shown as "7*".
                    hei = heiLevel + "*";
                    //Use valuecolorcode for out of range hri scale
                    color = ContextCompat.getColor(getContext(), PollutantUtils.heiColorCode("" + heiLevel));
                    lblPollutantValue.setText(PollutantUtils.convertHeiTitle(getContext(), "" + heiLevel));
                    imgSky.setImageResource(PollutantUtils.skyImage("" + heiLevel));

                } else {
                    color = ContextCompat.getColor(getContext(), PollutantUtils.heiColorCode("NA"));
                    lblPollutantValue.setText(PollutantUtils.convertHeiTitle(getContext(), "NA"));
                    imgSky.setImageResource(PollutantUtils.skyImage("NA"));

                }
            }else{
                lblPollutantValue.setText(PollutantUtils.convertHeiTitle(getContext(), hei));
                imgSky.setImageResource(PollutantUtils.skyImage(hei));

                // In the normal path the numeric level follows the station, so the suggestion text
                // and later checks use it.
                heiLevel = heiValue;
            }


            LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);

            // The station name is shown only when Hong Kong is not forced and the GPS provider is
            // on. Otherwise the region is named from the location setting.
            if (!isForceToHongKong && (
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))) {
                txtLocation.setText(station.getPreferredLocation(applicationContext));
            } else {
                // read from Hong Kong or current setting
                LocationSettings locationSettings = SettingsManager.getInstance().getUserLocationSettings(applicationContext);
                if (locationSettings == LocationSettings.SZ){
                    txtLocation.setText(getString(R.string.txt_sz));
                }else {
                    txtLocation.setText(getString(R.string.txt_hk));
                }
            }

            lblIndex.setText(hei);
            txtHei.setText(getString(R.string.pollutant_hei));
            txtPollutantTitle.setText(getString(R.string.pollutant_air_pollutant));
            leftBar.setBackgroundColor(color);
            rightBar.setBackgroundColor(color);
            lblIndex.setTextColor(color);
            lblPollutantValue.setTextColor(color);
            txtPollutantTitle.setTextColor(color);

            //Update suggested pollutant
            // Get the pollutant value in last 3 hours
            double[] pollutantValues = PollutantUtils.last3HoursPollutant(data.getHistoricalDataList());

            // hei may already hold a starred fallback such as "7*", so the station's own HEI text
            // is tested, as for the index above. Region here follows the station alone, not the
            // map setting.
            if(isForceToHongKong || pollutant.getHei().isEmpty() || pollutant.getHei().equalsIgnoreCase("NA")){
                if (station.isSZStation()) {
                    // A missing regional pollutant makes every value 0.
                    pollutantValues[0] = (shenZhenPollutant != null) ? shenZhenPollutant.getPm25Value() : 0;
                    pollutantValues[1] = (shenZhenPollutant != null) ? shenZhenPollutant.getPm10Value() : 0;
                    pollutantValues[2] = (shenZhenPollutant != null) ? shenZhenPollutant.getSo2Value() : 0;
                    pollutantValues[3] = (shenZhenPollutant != null) ? shenZhenPollutant.getNo2Value() : 0;
                    pollutantValues[4] = (shenZhenPollutant != null) ? shenZhenPollutant.getO3Value() : 0;

                } else {
                    pollutantValues[0] = (hongKongPollutant != null) ? hongKongPollutant.getPm25Value() : 0;
                    pollutantValues[1] = (hongKongPollutant != null) ? hongKongPollutant.getPm10Value() : 0;
                    pollutantValues[2] =(hongKongPollutant != null) ? hongKongPollutant.getSo2Value() : 0;
                    pollutantValues[3] = (hongKongPollutant != null) ? hongKongPollutant.getNo2Value() : 0;
                    pollutantValues[4] = (hongKongPollutant != null) ? hongKongPollutant.getO3Value() : 0;


                }
            }


            // Construct the pollutant name full string array for display
            List<String> fullPollNameStrArray = PollutantUtils.constructPollutantStringArray(getContext(),
                    pollutantValues[0],
                    pollutantValues[1],
                    pollutantValues[2],
                    pollutantValues[3],
                    pollutantValues[4]);

            // The full sentence is built only when the level converts to a positive band and at
            // least one pollutant name was produced. Otherwise a plain message for the level is
            // shown.
            if(PollutantUtils.convertHeiLevel(heiLevel) > 0 && fullPollNameStrArray.size() != 0){
                // Get Hei suggestion str
                String heiFullStr = PollutantUtils.convertHeiToFullStr(getContext(), heiLevel, fullPollNameStrArray.size());
                // The format argument adds a plural "s" when more than one pollutant is named: two
                // pollutants give "s" and one gives "".
                String heiFullStrPadded = String.format(Locale.US, heiFullStr, (fullPollNameStrArray.size() > 1) ? "s" : "");
                // Pad it to full string
                lblSuggestedFull.setText(PollutantUtils.constructFullSuggestedStr(getContext(), heiFullStrPadded, fullPollNameStrArray, getString(R.string.txt_pol_hei_moderate_end)));
                // This sets the label again with the same text parsed as HTML, so any markup in
                // the sentence is rendered.
                lblSuggestedFull.setText(Html.fromHtml(PollutantUtils.constructFullSuggestedStr(getContext(), heiFullStrPadded, fullPollNameStrArray, getString(R.string.txt_pol_hei_moderate_end))));
            }else{
                lblSuggestedFull.setText(PollutantUtils.convertHeiToFullStr(getContext(), heiLevel, fullPollNameStrArray.size()));
            }


            // The risk figures are worked out from the same data and the same fallback flags as
            // the index above.
            updateUserRiskUI(data, hongKongPollutant, shenZhenPollutant, isForceToHongKong);

            // The loading indicator is swapped for the content only once valid data has arrived.
            loadingIndicator.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            //Animate HRI cloud
            animateCloud(data, hongKongPollutant, shenZhenPollutant, isForceToHongKong);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateUserRiskUI(StationPollutantData data, Pollutant hongKongPollutant, Pollutant shenZhenPollutant, boolean isForceToHongKong) {
        Pollutant pollutant = null;
        if (data != null && data.getPollutant() != null && data.getStation() != null) {
            Station station = data.getStation();

            // Here the fallback depends on the numeric HEI value being -1, whereas
            // updatePollutantUI tests the HEI text.
            if (isForceToHongKong || data.getPollutant().getHeiValue() == (-1)) {
                if (station.isSZStation()) {
                    pollutant = shenZhenPollutant;
                } else {
                    pollutant = hongKongPollutant;
                }
            } else {
                pollutant = data.getPollutant();
            }
        }else{
            // Without a complete station record, the risk figures use the Hong Kong regional
            // pollutant, which may itself be null.
            pollutant = hongKongPollutant;
        }
        hospitalText.setText(String.format(Locale.US, getString(R.string.pollutant_hospitalize), PollutantUtils.calcHospitalizationsRisk(pollutant)));
        deathText.setText(String.format(Locale.US, getString(R.string.pollutant_death), PollutantUtils.calcMortalityRisk(pollutant)));
    }

    @Override
    public void updateWarningData(List<WarningData> warningDataList) {
        // A null list leaves the current icons untouched.
        if (warningDataList != null) {
            // Positions 0 to 5 map to the first six icons, and every later position goes to the
            // seventh, so with more than seven warnings the last one shown there wins. Icons left
            // from an earlier, longer list are cleared first.
            for (ImageView icon : new ImageView[]{warningData1, warningData2, warningData3, warningData4, warningData5, warningData6, warningData7}) {
                // Any pending Picasso load for the icon is cancelled, so an earlier, slower
                // request cannot paint over the icon after it has been cleared.
                Picasso.with(applicationContext).cancelRequest(icon);
                icon.setImageDrawable(null);
            }
            for (int i = 0, size = warningDataList.size(); i < size; i++) {
                final WarningData warningData = warningDataList.get(i);
                ImageView imageView;
                switch (i) {
                    case 0:
                        imageView = warningData1;
                        break;
                    case 1:
                        imageView = warningData2;
                        break;
                    case 2:
                        imageView = warningData3;
                        break;
                    case 3:
                        imageView = warningData4;
                        break;
                    case 4:
                        imageView = warningData5;
                        break;
                    case 5:
                        imageView = warningData6;
                        break;
                    default:
                        imageView = warningData7;
                        break;
                }
                // The image name is passed straight to Picasso as the source to load, and noFade
                // shows the image without a cross-fade.
                Picasso.with(applicationContext).load(warningData.getImageName()).noFade().into(imageView);
            }

        }
    }

}
