/*
 * Gson-mapped pair of a station name and its temperature, read from the station and degree keys
 * and both kept as unparsed text.
 */
package hk.calvonor.hedleyindex.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StationTemperature implements Serializable {

    //Annotated fields to represent its Json counterpart
    @SerializedName("station")
    private String stationName;

    @SerializedName("degree")
    private String degree;

    public String getDegree() {
        return degree;
    }

    public String getStationName() {
        return stationName;
    }

}
