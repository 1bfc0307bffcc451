/*
 * Contract for a view that shows fetched pollutant data; HedleyListFragment implements it and
 * passes itself to its view model.
 */
package hk.calvonor.hedleyindex.station.list;

import hk.calvonor.hedleyindex.model.MapPollutantData;

public interface HedleyListView {

    public void updatePollutantList(MapPollutantData pollutantData);
}
