/*
 * Keeps the app's one list of stations, stored by setStations and read by every query here. The
 * queries find the nearest station to a coordinate, look one up by id or by name and region, and
 * filter by region or station type. Until setStations runs, each list query returns an empty list
 * and each single lookup returns null. The list is held by reference, not copied.
 */
package hk.calvonor.hedleyindex.model;

import android.location.Location;

import hk.calvonor.hedleyindex.settings.model.LocationSettings;

import java.util.ArrayList;
import java.util.List;

public class StationManager {

    public static StationManager getInstance() {
        // The nested Holder class creates INSTANCE on first use, and JVM class initialization
        // makes that creation happen once even across threads.
        return Holder.INSTANCE;
    }

    private List<Station> stations;

    private static class Holder {
        private final static StationManager INSTANCE = new StationManager();
    }

    /**
     * Find the closest station from current position
     */
    public Station findClosestStation(double latitude, double longtitude) {
        Station closestStation = null;
        // Location objects are used here for distanceTo, which gives the distance in meters.
        Location userLocation = new Location("");
        userLocation.setLatitude(latitude);
        userLocation.setLongitude(longtitude);

        // The first station always becomes the current best.
        Float closestDistance = 0f;
        if (stations != null) {
            for (Station station : stations) {
                Location stationLocation = new Location("");
                stationLocation.setLatitude(station.getLatitude());
                stationLocation.setLongitude(station.getLongitude());

                float newDistance = userLocation.distanceTo(stationLocation);

                // Strict less-than keeps the earlier station on a tie, so list order decides
                // between equal distances.
                if (closestStation == null || newDistance < closestDistance) {
                    closestDistance = newDistance;
                    closestStation = station;
                }
            }
        }

        return closestStation;
    }

    public List<Station> getHKStations() {
        List<Station> hkStations = new ArrayList<>();

        if (stations != null) {
            for (Station station : stations) {
                // Expects every station to have a region; the match ignores case, so "HK" and "hk"
                // both count.
                if (station.getRegion().equalsIgnoreCase("hk")) {
                    hkStations.add(station);
                }
            }
        }

        return hkStations;
    }

    public List<Station> getSZStations() {
        List<Station> szStations = new ArrayList<>();

        if (stations != null) {
            for (Station station : stations) {
                if (station.getRegion().equalsIgnoreCase("sz")) {
                    szStations.add(station);
                }
            }
        }

        return szStations;
    }


    public Station getStation(int stationId) {
        if (stations != null) {
            for (Station station : stations) {
                if (station.getStationId() == stationId) {
                    return station;
                }
            }
        }

        return null;
    }

    public Station getStation(String name, String region) {
        if (stations != null) {
            for (Station station : stations) {
                // The name may match either the English or the Chinese location, ignoring case,
                // and the first station that also matches the region is returned.
                if (station.getLocation().equalsIgnoreCase(name) || station.getLocationZh().equalsIgnoreCase(name)) {
                    if (station.getRegion().equalsIgnoreCase(region)) {
                        return station;
                    }
                }
            }
        }

        return null;
    }

    public List<Station> getStations() {
        // Returns the stored list itself, so changes to it affect later queries.
        return stations;
    }

    public List<Station> getStations(StationType type) {
        List<Station> newStations = new ArrayList<>();
        if (stations != null) {
            for (Station station : stations) {
                // Compares enum identity; a null type selects stations whose type is null.
                if (station.getStationType() == type) {
                    newStations.add(station);
                }
            }
        }

        return newStations;
    }

    public List<Station> getStations(StationType type, LocationSettings location) {
        List<Station> newStations = new ArrayList<>();
        if (stations != null) {
            for (Station station : stations) {
                if (station.getStationType() == type) {
                    // ALL skips the region check; any other setting keeps stations whose region
                    // equals location.toString(), ignoring case.
                    if (location != LocationSettings.ALL) {
                        if (station.getRegion().equalsIgnoreCase(location.toString())) {
                            newStations.add(station);
                        }
                    } else {
                        newStations.add(station);
                    }
                }
            }
        }

        return newStations;
    }

    public void setStations(List<Station> stations) {
        this.stations = stations;
    }

}
