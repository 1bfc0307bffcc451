/*
 * Checks the station lists that the shared StationManager gives, whole and filtered by region and
 * station type, against fixed id sets. It also checks that the map fragment's pollutant slot for
 * each station follows the order of station ids. The ids helper puts the ids into a sorted set, so
 * each assertion compares which stations appear and ignores the order the manager returns them in.
 */
package hk.calvonor.hedleyindex.model;

import hk.calvonor.hedleyindex.settings.model.LocationSettings;
import hk.calvonor.hedleyindex.station.map.HedleyMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class StationManagerTest {

    private final StationManager manager = StationManager.getInstance();

    private static String ids(List<Station> stations) {
        TreeSet<Integer> ids = new TreeSet<>();
        for (Station station : stations) ids.add(station.getStationId());
        return ids.toString();
    }

    @Test
    public void stationListsByRegionAndType() {
        String sz = "[901, 902, 903, 904, 905, 906, 907, 908, 909, 910, 911]";
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16]", ids(manager.getHKStations()));
        assertEquals(sz, ids(manager.getSZStations()));
        assertEquals("[1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12]", ids(manager.getStations(StationType.Urban, LocationSettings.HK)));
        assertEquals(sz, ids(manager.getStations(StationType.Urban, LocationSettings.SZ)));
        // ALL joins both regions' urban stations: 12 from Hong Kong (1..12) plus 11 from Shenzhen
        // (901..911) make 23.
        assertEquals(23, manager.getStations(StationType.Urban, LocationSettings.ALL).size());
        assertEquals("[14, 15, 16]", ids(manager.getStations(StationType.Roadside)));
        assertEquals("[13]", ids(manager.getStations(StationType.Rural)));

        // No stations, no closest one (the nearest of many is the home page's test)
        manager.setStations(null);
        assertNull(manager.findClosestStation(22.3, 114.2));
    }

    @Test
    public void feedSlotsFollowStationIds() {
        // ids 1..16 take slots 0..15 and 901..911 slots 16..26, the feed's order
        Map<Integer, Integer> slots = new TreeMap<>();
        // The TreeMap sorts by station id, so its values come out in id order. A run of 0..26
        // therefore means each slot equals the rank of its id: id 1 takes slot 0, id 16 takes slot
        // 15 and id 901 takes slot 16.
        for (Station station : manager.getStations()) slots.put(station.getStationId(), HedleyMapFragment.getPollutantIndex(station));
        assertEquals("[0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26]",
                slots.values().toString());

    }
}
