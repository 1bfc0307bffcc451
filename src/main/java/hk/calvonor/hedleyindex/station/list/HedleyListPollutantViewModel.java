/*
 * View model for one pollutant page; it adds nothing to the base model.
 */
package hk.calvonor.hedleyindex.station.list;

import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;

public class HedleyListPollutantViewModel extends BaseViewModel {

    public HedleyListPollutantViewModel() {
    }
}
