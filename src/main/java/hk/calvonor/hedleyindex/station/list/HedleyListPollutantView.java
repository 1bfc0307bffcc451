/*
 * Marker interface for the pollutant page view; it declares no methods.
 */
package hk.calvonor.hedleyindex.station.list;

public interface HedleyListPollutantView{
}
