/*
 * Declares an interface for the map view that has no methods.
 */
package hk.calvonor.hedleyindex.station.map;

public interface HedleyMapView {

}
