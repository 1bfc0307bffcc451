/*
 * Declares a BaseViewModel subclass that adds no members of its own.
 */
package hk.calvonor.hedleyindex.station.map;

import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;

public class HedleyMapViewModel extends BaseViewModel {
}
