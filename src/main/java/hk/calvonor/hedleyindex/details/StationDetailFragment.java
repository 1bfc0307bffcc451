/*
 * Shows the air-quality details of one monitoring station: the current health index with its
 * color, a sky image and a moving cloud, the latest value of each pollutant, a suggestion text,
 * and six 48-hour bar charts, with a spinner for switching to another station. onCreate injects
 * dependencies, creates the view model and builds the spinner's list of section headers and
 * stations for the user's location setting. onCreateView binds the views, and onActivityCreated
 * sets the unit legends, asks the view model for the station in the arguments, styles the charts
 * and fills the spinner. The view model answers through updatePollutantUI, which fills labels and
 * charts, reveals the content and animates the cloud. The chart-type integers 0 to 5 (HEI, PM2.5,
 * PM10, SO2, NO2, O3) must mean the same thing in setUpChart and setChartLayoutValue.
 */
package hk.calvonor.hedleyindex.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.BaseApplication;
import hk.calvonor.hedleyindex.common.fragment.BaseFragment;
import hk.calvonor.hedleyindex.common.fragment.IViewModel;
import hk.calvonor.hedleyindex.heiinfo.HeiInfoActivity;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.model.StationPollutantData;
import hk.calvonor.hedleyindex.model.StationType;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;
import hk.calvonor.hedleyindex.settings.model.UnitSettings;
import hk.calvonor.hedleyindex.station.list.StationListItem;
import hk.calvonor.hedleyindex.station.list.StationListSection;
import hk.calvonor.hedleyindex.utils.PollutantUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Implements StationDetailView so the view model can push fetched station data back through
 * updatePollutantUI.
 */
public class StationDetailFragment extends BaseFragment implements StationDetailView {

    /**
     * Made visible while a station is being fetched and hidden again once updatePollutantUI has
     * filled the screen.
     */
    @BindView(R.id.loading_indicator)
    ProgressBar loadingIndicator;

    @BindView(R.id.station_list)
    Spinner stationOptions;

    /**
     * Set to INVISIBLE during a fetch and back to VISIBLE only after all labels and charts are
     * filled, and used as the scroll target in scrollToSuggestion.
     */
    @BindView(R.id.scroll_view)
    ScrollView containerView;

    @BindView(R.id.btn_show_detail)
    Button showDetailButton;

    @BindView(R.id.legend_short)
    TextView legendText;
    @BindView(R.id.legend_derived_short)
    TextView derivedText;
    @BindView(R.id.txt_update)
    TextView lblUpdate;

    /**
     * Both bars get the background color of the current HEI level.
     */
    @BindView(R.id.left_bar)
    View leftBar;
    @BindView(R.id.right_bar)
    View rightBar;

    @BindView(R.id.lbl_index)
    TextView lblIndex;
    @BindView(R.id.lbl_pollutant_value)
    TextView lblPollutantValue;
    @BindView(R.id.txt_hei)
    TextView txtHei;
    @BindView(R.id.txt_pollutant_title)
    TextView txtPollutantTitle;
    @BindView(R.id.lbl_suggested_full)
    TextView lblSuggestedFull;

    @BindView(R.id.img_sky)
    ImageView imgSky;

    /**
     * Each pollutant layout must contain lbl_pollutant_title, lbl_pollutant_value and
     * lbl_pollutant_unit children, which setPollutantLayoutValue looks up by id.
     */
    @BindView(R.id.layout_pm25)
    View pm25Layout;
    @BindView(R.id.layout_pm10)
    View pm10Layout;
    @BindView(R.id.layout_so2)
    View so2Layout;
    @BindView(R.id.layout_no2)
    View no2Layout;
    @BindView(R.id.layout_o3)
    View o3Layout;

    /**
     * Each chart layout must contain a lbl_pollutant_title text and a pollutant_chart BarChart,
     * which setUpChart and setChartLayoutValue look up by id.
     */
    @BindView(R.id.layout_chart_hei)
    View heiChartLayout;
    @BindView(R.id.layout_chart_pm25)
    View pm25ChartLayout;
    @BindView(R.id.layout_chart_pm10)
    View pm10ChartLayout;
    @BindView(R.id.layout_chart_so2)
    View so2ChartLayout;
    @BindView(R.id.layout_chart_no2)
    View no2ChartLayout;
    @BindView(R.id.layout_chart_o3)
    View o3ChartLayout;

    /**
     * These six views form the collapsible detail section; displayDetails treats sep1's visibility
     * as the current expanded or collapsed state.
     */
    @BindView(R.id.separator1)
    View sep1;
    @BindView(R.id.separator2)
    View sep2;
    @BindView(R.id.lbl_pollutant_title)
    View pollutantTitle;
    @BindView(R.id.lbl_48_hours)
    View hours48Title;
    @BindView(R.id.pollutants_layout)
    View pollutantLayout;
    @BindView(R.id.chart_layout)
    View chartLayout;

    /**
     * Moved horizontally by animateCloud according to the HEI value; its left margin holds the
     * final position.
     */
    @BindView(R.id.layout_cloud)
    View cloudLayout;

    /**
     * The injected fields are filled in onCreate by the application component and are null before
     * that call.
     */
    @Inject
    Context applicationContext;
    @Inject
    HIHttpClient httpClient;
    @Inject
    HIExternalHttpClient externalHttpClient;

    /**
     * Created in onCreate once the injected HTTP clients are available, and returned to
     * BaseFragment through getViewModel.
     */
    private StationDetailsViewModel viewModel;
    /**
     * Released in onDestroyView so bound views are not held after the view hierarchy is gone.
     */
    private Unbinder unbinder;

    private int currentStationId;
    /**
     * The four station lists are loaded once in onCreate and concatenated into listItems, so later
     * changes in StationManager do not reach the spinner.
     */
    private List<Station> urbanStations;
    private List<Station> ruralStations;
    private List<Station> roadSideStations;
    private List<Station> szStations;
    /**
     * Flat sequence of section headers and stations; spinner positions index it one to one because
     * setUpStationList builds the adapter titles in the same order.
     */
    private List<StationListItem> listItems;

    /**
     * fromFormat parses each historical entry's updated date; toFormat writes the day and the
     * two-digit month in literal braces, so the fifth of March becomes "5 {03}".
     */
    private SimpleDateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
    private SimpleDateFormat toFormat = new SimpleDateFormat("d {MM}", Locale.getDefault());

    /**
     * Spinner position of the last selected station, used to undo a selection that lands on a
     * section header; 1 is the first station after the leading header.
     */
    private int currentIndex = 1;

    /**
     * Packs the station id into the arguments under StationDetailActivity.ARG_STATION_ID, the key
     * that onActivityCreated reads back.
     */
    public static BaseFragment newInstance(int stationId) {
        Bundle bundle = new Bundle();
        bundle.putInt(StationDetailActivity.ARG_STATION_ID, stationId);
        BaseFragment fragment = new StationDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_station_details, container, false);

        // Binding fills every @BindView field; the returned Unbinder is kept so onDestroyView can
        // release them.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The shown update time is the device clock when the view is created, not a timestamp from
        // the fetched data.
        String dateTime = (new SimpleDateFormat("d/M/yyyy HH:mm", Locale.getDefault())).format(new Date());
        lblUpdate.setText(String.format(getString(R.string.txt_update_time), dateTime));

        UnitSettings unit = SettingsManager.getInstance().getUserUnitSettings(applicationContext);

        // The PPB setting picks the ppb variants of both legends; any other unit setting falls
        // back to the default ones.
        if (unit == UnitSettings.PPB) {
            legendText.setText(Html.fromHtml(getString(R.string.station_details_legend_short_ppb)));
            derivedText.setText(Html.fromHtml(getString(R.string.station_details_legend_derived_short_ppb)));
        } else {
            legendText.setText(Html.fromHtml(getString(R.string.station_details_legend_short)));
            derivedText.setText(Html.fromHtml(getString(R.string.station_details_legend_derived_short)));
        }

        // Without arguments stationId stays 0, nothing is fetched, and the spinner selects
        // position 0 unless a station has id 0.
        Bundle bundle = getArguments();
        int stationId = 0;
        if (bundle != null) {
            stationId = bundle.getInt(StationDetailActivity.ARG_STATION_ID);
            currentStationId = stationId;
            viewModel.fetchStationDetail(stationId);
        }

        // The third argument is the chart type that setChartLayoutValue later uses to pick which
        // value and color each bar gets.
        setUpChart(heiChartLayout, R.string.txt_hei, 0);
        setUpChart(pm25ChartLayout, R.string.txt_pm25_short, 1);
        setUpChart(pm10ChartLayout, R.string.txt_pm10_short, 2);
        setUpChart(so2ChartLayout, R.string.txt_so2_short, 3);
        setUpChart(no2ChartLayout, R.string.txt_no2_short, 4);
        setUpChart(o3ChartLayout, R.string.txt_o3_short, 5);

        // Runs after stationId is known so the spinner can start on the requested station.
        setUpStationList(stationId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come before the view model is built, because the constructor receives the
        // injected HTTP clients.
        super.onCreate(savedInstanceState);

        ((BaseApplication) getActivity().getApplication()).getApplicationComponent().inject(this);

        viewModel = new StationDetailsViewModel(this, httpClient, externalHttpClient);

        // Urban stations are split by location into the Hong Kong and Shenzhen lists, while
        // roadside and rural stations are taken without a location filter.
        urbanStations = StationManager.getInstance().getStations(StationType.Urban, LocationSettings.HK);
        roadSideStations = StationManager.getInstance().getStations(StationType.Roadside);
        ruralStations = StationManager.getInstance().getStations(StationType.Rural);
        szStations = StationManager.getInstance().getStations(StationType.Urban, LocationSettings.SZ);

        // Must follow the four list assignments, since every construct method reads those fields;
        // the user location setting is read only here.
        listItems = constructStationListItems();
    }

    @Override
    protected IViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onDestroyView() {
        // Only the view bindings are released; the view model, station lists and listItems live on
        // with the fragment.
        super.onDestroyView();

        unbinder.unbind();
    }

    @OnClick(R.id.btn_show_detail)
    public void displayDetails() {
        if (sep1.getVisibility() == View.VISIBLE) {
            sep1.setVisibility(View.GONE);
            sep2.setVisibility(View.GONE);
            pollutantTitle.setVisibility(View.GONE);
            hours48Title.setVisibility(View.GONE);
            pollutantLayout.setVisibility(View.GONE);
            chartLayout.setVisibility(View.GONE);

            showDetailButton.setText(getString(R.string.station_details_show_details));
            showDetailButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_expand, 0, 0, 0);
        } else {
            sep1.setVisibility(View.VISIBLE);
            sep2.setVisibility(View.VISIBLE);
            pollutantTitle.setVisibility(View.VISIBLE);
            hours48Title.setVisibility(View.VISIBLE);
            pollutantLayout.setVisibility(View.VISIBLE);
            chartLayout.setVisibility(View.VISIBLE);

            showDetailButton.setText(getString(R.string.station_details_hide_details));
            showDetailButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_collapse, 0, 0, 0);

            // The short delay lets the newly visible views be laid out first, so lblSuggestedFull
            // reports its expanded bottom position when the scroll runs.
            containerView.postDelayed(this::scrollToSuggestion, 100);
        }

    }

    /**
     * Scrolls the container so its scroll Y equals the bottom of the suggestion label, measured in
     * that label's parent coordinates.
     */
    void scrollToSuggestion() {
        containerView.smoothScrollTo(0, lblSuggestedFull.getBottom());
    }

    @OnClick(R.id.lbl_more_info)
    public void onHeiInfoClicked() {
        Intent intent = new Intent(getActivity(), HeiInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void updatePollutantUI(StationPollutantData pollutantData) {
        if (pollutantData != null && pollutantData.getPollutant() != null) {

            Pollutant pollutant = pollutantData.getPollutant();

            lblIndex.setText(pollutant.getHei());
            txtHei.setText(getString(R.string.pollutant_hei));
            txtPollutantTitle.setText(getString(R.string.pollutant_air_pollutant));
            lblPollutantValue.setText(PollutantUtils.convertHeiTitle(getContext(), pollutant.getHei()));

            // The resolved color tints both bars and the three labels.
            int color = ContextCompat.getColor(applicationContext, PollutantUtils.heiColorCode(pollutant.getHei()));
            leftBar.setBackgroundColor(color);
            rightBar.setBackgroundColor(color);

            lblIndex.setTextColor(color);
            lblPollutantValue.setTextColor(color);
            txtPollutantTitle.setTextColor(color);

            // The helper reads the historical list before the in-place reversal further down, so
            // it sees the order the data arrived in; its first five values are passed on by
            // position.
            double[] pollutantValues = PollutantUtils.last3HoursPollutant(pollutantData.getHistoricalDataList());

            List<String> pollutantNames = PollutantUtils.constructPollutantStringArray(getContext(), pollutantValues[0], pollutantValues[1], pollutantValues[2], pollutantValues[3], pollutantValues[4]);

            // A nonzero HEI level with at least one pollutant named gives the long suggestion,
            // whose template receives "s" as a plural suffix when two or more pollutants are
            // named; otherwise the plain text for the HEI value is shown.
            if (PollutantUtils.convertHeiLevel(pollutant.getHeiValue()) > 0 && pollutantNames.size() != 0) {

                String fullSuggestedStr = PollutantUtils.convertHeiToFullStr(getContext(), pollutant.getHeiValue(), pollutantNames.size());
                String suggestedStr = String.format(Locale.US, fullSuggestedStr, pollutantNames.size() > 1 ? "s" : "");
                lblSuggestedFull.setText(PollutantUtils.constructFullSuggestedStr(getContext(), suggestedStr, pollutantNames, getString(R.string.txt_pol_hei_moderate_end)));
                lblSuggestedFull.setText(Html.fromHtml(PollutantUtils.constructFullSuggestedStr(getContext(), suggestedStr, pollutantNames, getString(R.string.txt_pol_hei_moderate_end))));
            } else {
                lblSuggestedFull.setText(PollutantUtils.convertHeiToFullStr(getContext(), pollutant.getHeiValue(), pollutantNames.size()));
            }

            // The sky picture and each pollutant's text color depend on the current readings, one
            // color helper per pollutant.
            imgSky.setImageResource(PollutantUtils.skyImage(pollutant.getHei()));
            setPollutantLayoutValue(pm25Layout, R.string.txt_pm25_short, pollutant.getPm25(), PollutantUtils.pm25ColorCode(pollutant.getPm25()));
            setPollutantLayoutValue(pm10Layout, R.string.txt_pm10_short, pollutant.getPm10(), PollutantUtils.pm10ColorCode(pollutant.getPm10()));
            setPollutantLayoutValue(so2Layout, R.string.txt_so2_short, pollutant.getSo2(), PollutantUtils.so2ColorCode(pollutant.getSo2()));
            setPollutantLayoutValue(no2Layout, R.string.txt_no2_short, pollutant.getNo2(), PollutantUtils.no2ColorCode(pollutant.getNo2()));
            setPollutantLayoutValue(o3Layout, R.string.txt_o3_short, pollutant.getO3(), PollutantUtils.o3ColorCode(pollutant.getO3()));

            // Reverses the list object held by pollutantData in place, so every chart reads it in
            // the reversed order and handing the same object in again would flip it back.
            Collections.reverse(pollutantData.getHistoricalDataList());

            setChartLayoutValue(heiChartLayout, pollutantData.getHistoricalDataList(), 0);
            setChartLayoutValue(pm25ChartLayout, pollutantData.getHistoricalDataList(), 1);
            setChartLayoutValue(pm10ChartLayout, pollutantData.getHistoricalDataList(), 2);
            setChartLayoutValue(so2ChartLayout, pollutantData.getHistoricalDataList(), 3);
            setChartLayoutValue(no2ChartLayout, pollutantData.getHistoricalDataList(), 4);
            setChartLayoutValue(o3ChartLayout, pollutantData.getHistoricalDataList(), 5);

            // Content is revealed only after every label and chart has been filled.
            loadingIndicator.setVisibility(View.GONE);
            containerView.setVisibility(View.VISIBLE);

            // Runs last, once the content view is visible again.
            animateCloud(pollutantData.getPollutant());

        }
    }

    /**
     * Builds one bar per historical entry at x positions 0, 1, 2 and so on; a null list leaves the
     * chart as it was.
     */
    private void setChartLayoutValue(View layout, List<Pollutant> pollutants, int chartType) {

        if (pollutants == null) {
            return;
        }

        BarChart chart = layout.findViewById(R.id.pollutant_chart);

        // Old values are cleared first so bars from a previously shown station do not remain.
        if (chart.getData() != null) {
            chart.clearValues();
        }

        ArrayList<BarEntry> yVals = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<Integer>();
        ArrayList<String> xVals = new ArrayList<>();

        int size = pollutants.size();

        for (int i = 0; i < size; i++) {
            // Only the first, middle and last bars get a date label
            if (i == 0 || i == size / 2 || i == size - 1) {
                // With 48 entries the labeled positions are 0, 24 and 47; every other position
                // gets an empty label.
                String time = pollutants.get(i).getUpdatedDate();
                Date d = fromFormat.parse(time, new ParsePosition(0));
                xVals.add(toFormat.format(d));
            } else {
                xVals.add("");
            }

            // When parsing throws, value stays 0, so the bar is drawn at zero height and the catch
            // adds the NA color in its place, keeping one color per bar.
            float value = 0;
            try {
                switch (chartType) {
                    case 0:
                        value = pollutants.get(i).getHeiValue();
                        colors.add(ContextCompat.getColor(applicationContext, PollutantUtils.heiColorCodeChart(pollutants.get(i).getHei())));
                        break;
                    case 1:
                        // PM values are plotted as parsed, while SO2, NO2 and O3 go through the
                        // Translated helpers, which take the context and pair with the
                        // unit-dependent limit lines in setUpChart.
                        value = Float.parseFloat(pollutants.get(i).getPm25());
                        colors.add(ContextCompat.getColor(applicationContext, PollutantUtils.pm25ColorCodeChart(pollutants.get(i).getPm25())));
                        break;
                    case 2:
                        value = Float.parseFloat(pollutants.get(i).getPm10());
                        colors.add(ContextCompat.getColor(applicationContext, PollutantUtils.pm10ColorCodeChart(pollutants.get(i).getPm10())));
                        break;
                    case 3:
                        value = (float) PollutantUtils.getSo2ValueTranslated(applicationContext, pollutants.get(i).getSo2());
                        colors.add(ContextCompat.getColor(applicationContext, PollutantUtils.so2ColorCodeChart(pollutants.get(i).getSo2())));
                        break;
                    case 4:
                        value = (float) PollutantUtils.getNo2ValueTranslated(applicationContext, pollutants.get(i).getNo2());
                        colors.add(ContextCompat.getColor(applicationContext, PollutantUtils.no2ColorCodeChart(pollutants.get(i).getNo2())));
                        break;
                    case 5:
                        value = (float) PollutantUtils.getO3ValueTranslated(applicationContext, pollutants.get(i).getO3());
                        colors.add(ContextCompat.getColor(applicationContext, PollutantUtils.o3ColorCodeChart(pollutants.get(i).getO3())));
                        break;
                    default:
                        break;
                }
            } catch (NumberFormatException exception) {
                colors.add(ContextCompat.getColor(applicationContext, R.color.pollutant_index_na));
            }


            yVals.add(new BarEntry(i, value));
        }

        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            // This path only swaps the values of the existing data set and keeps its colors.
            BarDataSet dataSet = (BarDataSet) chart.getData().getDataSetByIndex(0);
            dataSet.setValues(yVals);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();

        } else {
            // The "Time" label is never drawn because setUpChart disables the legend.
            BarDataSet set = new BarDataSet(yVals, "Time");
            // colors is index-aligned with yVals, so the n-th bar takes the n-th color.
            set.setColors(colors);
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTextColor(ContextCompat.getColor(applicationContext, R.color.station_details_chart_title));
            // A width of 0.6 x units leaves a gap between bars placed at neighboring integer
            // positions.
            data.setBarWidth(0.6f);

            chart.setData(data);
        }

        // The three-second animation replays on every update, including station switches.
        chart.animateXY(3000, 3000);
    }

    /**
     * One-time styling for a chart layout, done in onActivityCreated before any data arrives;
     * zooming, dragging and scaling are all turned off, so the chart is display-only.
     */
    private void setUpChart(View layout, int titleResId, int chartType) {

        TextView lblTitle = layout.findViewById(R.id.lbl_pollutant_title);
        lblTitle.setText(Html.fromHtml(getString(titleResId)));

        BarChart chart = layout.findViewById(R.id.pollutant_chart);

        chart.setDrawBarShadow(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawGridBackground(false);

        // When a chart holds more entries than this, the library skips drawing the value text
        // above the bars.
        chart.setMaxVisibleValueCount(24);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        chart.setPinchZoom(false);
        chart.setDragEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setDrawValueAboveBar(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new DateAxisValueFormatter(applicationContext));
        // Forcing exactly three labels matches the three dated positions filled in by
        // setChartLayoutValue.
        xAxis.setLabelCount(3, true);
        xAxis.setTextSize(8f);
        xAxis.setAvoidFirstLastClipping(true);

        YAxis yAxisLeft = chart.getAxisLeft();
        // The left-axis numbers are hidden only on the HEI chart (type 0) and drawn on the five
        // pollutant charts.
        yAxisLeft.setDrawLabels(!(chartType == 0));
        yAxisLeft.setValueFormatter(new NumberAxisValueFormatter());
        yAxisLeft.setLabelCount(5, true);
        yAxisLeft.setDrawGridLines(false);
        // Both axes start at zero so bar heights stay comparable to their values.
        yAxisLeft.setAxisMinimum(0f);

        YAxis yAxisRight = chart.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setAxisMinimum(0f);

        LimitLine ll1 = null;
        UnitSettings unit = SettingsManager.getInstance().getUserUnitSettings(applicationContext);

        // Charts without a limit get a line far above any plotted value
        switch (chartType) {
            case 0:
                ll1 = new LimitLine(100f, " ");
                break;
            case 1:
                ll1 = new LimitLine(25f, " ");
                break;
            case 2:
                ll1 = new LimitLine(50f, " ");
                break;
            case 3:
                // For SO2 and O3 the threshold depends on the unit setting, since their plotted
                // values go through the unit-dependent Translated helpers.
                ll1 = unit == UnitSettings.UG ? new LimitLine(20f, " ") : new LimitLine(7.634f, " ");
                break;
            case 4:
                ll1 = new LimitLine(10000f, " ");
                break;
            case 5:
                ll1 = unit == UnitSettings.UG ? new LimitLine(100f, " ") : new LimitLine(51.02f, " ");
                break;
            default:
                ll1 = new LimitLine(10000f, " ");
                break;
        }

        // The red dashed line carries a blank label, so only the line is drawn.
        ll1.setLineColor(Color.RED);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll1.enableDashedLine(5f, 5f, 5f);

        yAxisLeft.addLimitLine(ll1);

        LimitLine ll2 = null;

        // A real second threshold exists only for NO2, in blue and depending on the unit; every
        // other chart gets the far-away line.
        switch (chartType) {
            case 4:
                ll2 = unit == UnitSettings.UG ? new LimitLine(140f, " ") : new LimitLine(74.466f, " ");
                break;
            default:
                ll2 = new LimitLine(10000f, " ");
                break;
        }

        ll2.setLineColor(Color.BLUE);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.enableDashedLine(5f, 5f, 5f);

        yAxisLeft.addLimitLine(ll2);

    }

    /**
     * Fills one pollutant row: HTML title, value formatted to one decimal with Locale.US, and the
     * unit in parentheses. titleResId also selects the conversion branch, so an id outside the
     * four cases leaves value and unit untouched but still applies the color. value must not be
     * null.
     */
    private void setPollutantLayoutValue(View layout, int titleResId, String value, int colorResId) {
        TextView pollutantTitle = layout.findViewById(R.id.lbl_pollutant_title);
        TextView pollutantValue = layout.findViewById(R.id.lbl_pollutant_value);
        TextView pollutantUnit = layout.findViewById(R.id.lbl_pollutant_unit);

        pollutantTitle.setText(Html.fromHtml(getString(titleResId)));

        UnitSettings unit = SettingsManager.getInstance().getUserUnitSettings(applicationContext);

        // An empty or "NA" reading shows NA with no unit, and the text color below is still
        // applied. The SO2, NO2 and O3 conversions give -1.0 for "NA" instead of throwing.
        if (value.equalsIgnoreCase("") || value.equalsIgnoreCase("NA")) {
            pollutantValue.setText(getString(R.string.txt_na));
            pollutantUnit.setText("");
        } else {
            // Worked example: PM2.5 "35.27" shows "35.3" with the µg unit; NO2, O3 and SO2 go
            // through their Translated helpers and show µg or ppb depending on the unit setting.
            switch (titleResId) {
                case R.string.txt_no2_short:
                    try {
                        pollutantValue.setText(value.equals("") ? "NA" : String.format(Locale.US, "%.1f", PollutantUtils.getNo2ValueTranslated(applicationContext, value)));
                        pollutantUnit.setText("(" + (unit == UnitSettings.UG ? getString(R.string.txt_pol_unit_ug_full) : getString(R.string.txt_pol_unit_ppb_full)) + ")");
                    } catch (NumberFormatException exception) {
                        pollutantValue.setText(getString(R.string.txt_na));
                        pollutantUnit.setText("");
                    }
                    break;
                case R.string.txt_pm10_short:
                case R.string.txt_pm25_short:
                    try {
                        // PM values always show the µg unit, whatever the unit setting is.
                        pollutantValue.setText(String.format(Locale.US, "%.1f", Double.parseDouble(value)));
                        pollutantUnit.setText("(" + getString(R.string.txt_pol_unit_ug_full) + ")");
                    } catch (NumberFormatException exception) {
                        // A reading that is neither empty nor "NA" but still not a number falls
                        // back to NA with no unit.
                        pollutantValue.setText(getString(R.string.txt_na));
                        pollutantUnit.setText("");
                    }
                    break;
                case R.string.txt_o3_short:
                    try {
                        pollutantValue.setText(value.equals("") ? "NA" : String.format(Locale.US, "%.1f", PollutantUtils.getO3ValueTranslated(applicationContext, value)));
                        pollutantUnit.setText("(" + (unit == UnitSettings.UG ? getString(R.string.txt_pol_unit_ug_full) : getString(R.string.txt_pol_unit_ppb_full)) + ")");
                    } catch (NumberFormatException exception) {
                        pollutantValue.setText(getString(R.string.txt_na));
                        pollutantUnit.setText("");
                    }
                    break;
                case R.string.txt_so2_short:
                    try {
                        pollutantValue.setText(value.equals("") ? "NA" : String.format(Locale.US, "%.1f", PollutantUtils.getSo2ValueTranslated(applicationContext, value)));
                        pollutantUnit.setText("(" + (unit == UnitSettings.UG ? getString(R.string.txt_pol_unit_ug_full) : getString(R.string.txt_pol_unit_ppb_full)) + ")");
                    } catch (NumberFormatException exception) {
                        pollutantValue.setText(getString(R.string.txt_na));
                        pollutantUnit.setText("");
                    }
                    break;
                default:
                    break;
            }
        }

        // Uses the fragment's context, unlike the charts, which resolve colors with the
        // application context.
        pollutantValue.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * The HK setting gives the Hong Kong sections, SZ gives only the Shenzhen section, and any
     * other value gives all four sections.
     */
    private List<StationListItem> constructStationListItems() {

        LocationSettings location = SettingsManager.getInstance().getUserLocationSettings(applicationContext);

        if (location == LocationSettings.HK) {
            return constructHKStationListItems();
        } else if (location == LocationSettings.SZ) {
            return constructSZStationListItems();
        } else {
            return constructAllStationListItems();
        }
    }

    private List<StationListItem> constructAllStationListItems() {

        List<StationListItem> optionItems = new ArrayList<>();

        // Each section header comes before its stations, in the order rooftop (urban Hong Kong),
        // roadside, rural, then Shenzhen.
        optionItems.add(new StationListSection(constructSectionTitle(getString(R.string.station_option_rooftop_full))));
        optionItems.addAll(urbanStations);
        optionItems.add(new StationListSection(constructSectionTitle(getString(R.string.station_option_roadside_full))));
        optionItems.addAll(roadSideStations);
        optionItems.add(new StationListSection(constructSectionTitle(getString(R.string.station_option_rural_full))));
        optionItems.addAll(ruralStations);
        optionItems.add(new StationListSection(constructSectionTitle(getString(R.string.station_option_sz))));
        optionItems.addAll(szStations);

        return optionItems;
    }

    private List<StationListItem> constructHKStationListItems() {

        List<StationListItem> optionItems = new ArrayList<>();

        optionItems.add(new StationListSection(constructSectionTitle(getString(R.string.station_option_rooftop_full))));
        optionItems.addAll(urbanStations);
        optionItems.add(new StationListSection(constructSectionTitle(getString(R.string.station_option_roadside_full))));
        optionItems.addAll(roadSideStations);
        optionItems.add(new StationListSection(constructSectionTitle(getString(R.string.station_option_rural_full))));
        optionItems.addAll(ruralStations);

        return optionItems;
    }

    private List<StationListItem> constructSZStationListItems() {

        List<StationListItem> optionItems = new ArrayList<>();

        optionItems.add(new StationListSection(constructSectionTitle(getString(R.string.station_option_sz))));
        optionItems.addAll(szStations);

        return optionItems;
    }

    /**
     * The template is formatted with Locale.US.
     */
    private String constructSectionTitle(@NonNull String sectionName) {
        // The section name fills the template's format placeholder.
        return String.format(Locale.US, getString(R.string.station_details_option_title_template), sectionName);
    }

    /**
     * Fills the spinner from listItems in order, selects the requested station and installs the
     * selection handler.
     */
    private void setUpStationList(int stationId) {

        // A spinner without an adapter means this is its first setup, so the remembered position
        // goes back to the first station.
        if (stationOptions.getAdapter() == null) {
            currentIndex = 1;
        }

        StationManager.getInstance().getStations();
        List<String> stationNames = new ArrayList<>();

        for (StationListItem item : listItems) {
            stationNames.add(item.getTitle(applicationContext));
        }

        ArrayAdapter<String> optionAdapter = new ArrayAdapter<>(getActivity(), R.layout.layout_station_option, stationNames);
        stationOptions.setAdapter(optionAdapter);
        // Positions the spinner on the requested station before the listener is attached.
        stationOptions.setSelection(getOptionPosition(stationId));

        stationOptions.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Content is hidden for any selection, including a header, until new data arrives
                // through updatePollutantUI.
                loadingIndicator.setVisibility(View.VISIBLE);
                containerView.setVisibility(View.INVISIBLE);

                // position is a valid index into listItems because the adapter was built from it
                // in the same order.
                StationListItem item = listItems.get(position);

                if (item instanceof Station) {
                    currentIndex = position;
                    Station station = (Station) item;
                    // Each station selection starts a new fetch, and the view model answers
                    // through updatePollutantUI.
                    viewModel.fetchStationDetail(station.getStationId());

                    ((StationDetailActivity)getActivity()).updateNavTitle(station);

                } else {
                    // Section headers are not selectable; restore the last station
                    stationOptions.setSelection(currentIndex);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Returns the index of the first station with the given id, or 0 (the leading section header)
     * when none matches.
     */
    private int getOptionPosition(int stationId) {

        int position = 0;

        int size = listItems.size();

        for (int i = 0; i < size; i++) {
            StationListItem item = listItems.get(i);

            if (item instanceof Station) {
                if (((Station) item).getStationId() == stationId) {
                    position = i;
                    break;
                }
            }
        }

        return position;
    }

    /**
     * Matches a name against either getLocation or getLocationZh, ignoring case, and returns the
     * first matching station's id, or 0 when nothing matches.
     */
    private int getStationId(String locationName) {

        for (int i = 0; i < listItems.size(); i++) {
            StationListItem item = listItems.get(i);

            if (item instanceof Station) {

                if (((Station) item).getLocation().equalsIgnoreCase(locationName) || ((Station) item).getLocationZh().equalsIgnoreCase(locationName)) {
                    return ((Station) item).getStationId();
                }
            }
        }

        return 0;
    }

    /**
     * Slides the cloud from the left edge to a position set by the HEI value over one second, then
     * fixes that position with a left margin.
     */
    private void animateCloud(Pollutant pollutant) {

        int heiValue = pollutant.getHeiValue();

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) applicationContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        // The width comes from the last measure pass; an unmeasured cloud reports 0.
        int cloudMeasureWidth = cloudLayout.getMeasuredWidth();
        // Integer division runs before the float conversion. With a 1080 px screen and a 201 px
        // cloud, middleX is 879 / 2 = 439, the left offset that centers the cloud.
        float middleX = (metrics.widthPixels - cloudMeasureWidth) / 2;
        float deltaX = 0;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cloudLayout.getLayoutParams();
        // Resetting the margin first makes each animation start from the left edge, whatever the
        // previous station left behind.
        params.leftMargin = 0;
        cloudLayout.setLayoutParams(params);

        // HEI 0 or 1 keeps deltaX at 0, so the cloud sits at the left edge. HEI 13 pins it to the
        // right edge. Any other value steps from the centered position by one thirteenth of the
        // space right of middleX. With a 1080 px screen and a 200 px cloud, middleX = 440 and the step
        // is about 49.2, so HEI 4 gives 440 − 2 × 49.2 ≈ 341.5 and HEI 10 gives 440 + 4 × 49.2 ≈
        // 636.9.
        if (heiValue > 1) {
            if (heiValue == 13) {
                deltaX = metrics.widthPixels - cloudMeasureWidth;
            } else if (heiValue >= 0 && heiValue < 6) {
                deltaX = middleX - (6 - heiValue) * ((metrics.widthPixels - middleX) / 13);
            } else {
                deltaX = middleX + (heiValue - 6) * ((metrics.widthPixels - middleX) / 13);
            }
        }

        // fillAfter keeps the cloud drawn at its end point until the listener moves it there for
        // real.
        TranslateAnimation animation = new TranslateAnimation(0, deltaX, 0, 0);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        cloudLayout.startAnimation(animation);

        // A final copy is needed so the anonymous listener can capture the computed offset.
        float finalDeltaX = deltaX;
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keep the cloud at its final position once the animation is cleared
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cloudLayout.getLayoutParams();
                // The offset is truncated to whole pixels; without clearAnimation the filled-after
                // translation would add to the new margin and shift the cloud twice as far.
                params.leftMargin = (int) finalDeltaX;
                cloudLayout.setLayoutParams(params);
                cloudLayout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
