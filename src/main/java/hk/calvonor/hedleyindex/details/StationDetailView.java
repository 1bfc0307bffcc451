/*
 * Callback through which loaded pollutant data for one station reaches the screen.
 */
package hk.calvonor.hedleyindex.details;

import hk.calvonor.hedleyindex.model.StationPollutantData;

public interface StationDetailView {
    void updatePollutantUI(StationPollutantData stationPollutantData);
}
