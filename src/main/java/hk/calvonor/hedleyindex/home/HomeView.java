/*
 * Receives the home screen's fetched data: warning list, current weather, and a station's
 * pollutant readings together with two median values.
 */
package hk.calvonor.hedleyindex.home;

import hk.calvonor.hedleyindex.model.CurrentWeather;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.model.StationPollutantData;
import hk.calvonor.hedleyindex.model.WarningData;

import java.util.List;

public interface HomeView {

    void updateWarningData(List<WarningData> warningData);

    void updateCurrentWeatherUI(CurrentWeather currentWeather);

    void updatePollutantUI(StationPollutantData stationPollutantData, boolean isForceToHongKong, Pollutant median, Pollutant medianSZ);

    /**
     * Takes the same values as updatePollutantUI, but the flag comes last here, so argument order
     * differs between the two.
     */
    void updateUserRiskUI(StationPollutantData stationPollutantData, Pollutant median, Pollutant medianSZ, boolean isForceToHongKong);

}
