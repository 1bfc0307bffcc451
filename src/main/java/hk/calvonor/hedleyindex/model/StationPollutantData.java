/*
 * Mutable holder tying a Station to its latest Pollutant reading and an optional list of past
 * readings; every field can be replaced through setters.
 */
package hk.calvonor.hedleyindex.model;

import java.util.List;

/**
 * Class that represents the data tuple (Station, Pollutant) used to store data internally
 */
public class StationPollutantData {

    private Station station;

    private Pollutant pollutant;

    /**
     * Left null by the two-argument constructor until setHistoricalDataList is called. It is
     * separate from pollutant.getHistoricalData(), and nothing here copies one into the other.
     */
    private List<Pollutant> historicalDataList;

    public StationPollutantData(Station station, Pollutant pollutant) {
        this.station = station;
        this.pollutant = pollutant;
    }

    public StationPollutantData (Station station, Pollutant pollutant, List<Pollutant> historicalDataList) {
        this.station = station;
        this.pollutant = pollutant;
        this.historicalDataList = historicalDataList;
    }


    public List<Pollutant> getHistoricalDataList() {
        return historicalDataList;
    }

    public Pollutant getPollutant() {
        return pollutant;
    }

    public Station getStation() {
        return station;
    }

    public void setHistoricalDataList(List<Pollutant> historicalDataList) {
        this.historicalDataList = historicalDataList;
    }

    public void setPollutant(Pollutant pollutant) {
        this.pollutant = pollutant;
    }

    public void setStation(Station station) {
        this.station = station;
    }

}
