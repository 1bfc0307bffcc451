package hk.calvonor.hedleyindex.model;

import com.google.gson.annotations.SerializedName;

/**
 * One hourly entry of a station's history, as HistoricalDataDeserializer reads it: the HEI and the
 * five readings (µg/m³ strings) at its date, "yyyy-MM-dd hh:mm:ss".
 */
public class HistoricalData {

    //Annotated fields to represent its Json counterpart
    @SerializedName("hei")
    private String hei;

    @SerializedName("pm25")
    private String pm25;

    @SerializedName("pm10")
    private String pm10;

    @SerializedName("so2")
    private String so2;

    @SerializedName("no2")
    private String no2;

    @SerializedName("o3")
    private String o3;

    @SerializedName("date")
    private String date;
}
