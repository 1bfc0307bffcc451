/*
 * Gson-mapped pollutant reading holding the index, each pollutant and the update date as text,
 * with an optional nested history of readings of the same shape. The text getters turn null into
 * an empty string. The numeric getters parse the text and return -1 when it is missing or not a
 * number.
 */
package hk.calvonor.hedleyindex.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Pollutant implements Serializable {

    public final static String NOT_AVAILABLE = "NA";

    public static final long serialVersionUID = 1L;

    //Annotated fields to represent its Json counterpart
    @SerializedName("hei")
    private String hei;

    @SerializedName("no2")
    private String no2;

    @SerializedName("o3")
    private String o3;

    @SerializedName("pm10")
    private String pm10;

    @SerializedName("pm25")
    private String pm25;

    @SerializedName("date")
    private String updatedDate;

    @SerializedName("so2")
    private String so2;

    /**
     * Each history entry is itself a Pollutant and may carry its own history key.
     */
    @SerializedName("history")
    private List<Pollutant> historicalData;

    public String getHei() {
        return hei == null ? "" : hei;
    }

    public int getHeiValue() {
        // Null or empty gives -1, the same value returned for text that is neither "12+" nor an
        // integer.
        if (TextUtils.isEmpty(hei)) {
            return -1;
        }

        // "12+" is matched ignoring case and mapped to 13, one above 12, so the value stays
        // comparable as an integer.
        if (hei.equalsIgnoreCase("12+")) {
            return 13;
        } else {
            try {
                return Integer.parseInt(hei);
            } catch (NumberFormatException e) {

            }

        }
        return -1;
    }

    public List<Pollutant> getHistoricalData() {
        return historicalData;
    }

    public String getNo2() {
        return no2 == null ? "" : no2;
    }

    public double getNo2Value() {
        try {
            // Goes through getNo2(), so a null field becomes "", which parseDouble rejects with
            // NumberFormatException, and -1 is returned.
            return Double.parseDouble(getNo2());
        } catch (NumberFormatException e) {

        } catch (NullPointerException e){

        }
        return -1;
    }


    public String getO3() {
        return o3 == null ? "" : o3;
    }

    public double getO3Value() {
        try {
            return Double.parseDouble(getO3());
        } catch (NumberFormatException e) {

        } catch (NullPointerException e){

        }
        return -1;
    }

    public String getPm10() {
        return pm10 == null ? "" : pm10;
    }

    public double getPm10Value() {
        try {
            // Parses the raw field; null raises NullPointerException in parseDouble, which is
            // caught below, so the result is again -1.
            return Double.parseDouble(pm10);
        } catch (NumberFormatException e) {

        } catch (NullPointerException e){

        }
        return -1;
    }

    public String getPm25() {
        return pm25 == null ? "" : pm25;
    }

    public double getPm25Value() {
        try {
            return Double.parseDouble(pm25);
        } catch (NumberFormatException e) {

        } catch (NullPointerException e){

        }
        return -1;
    }

    public String getSo2() {
        return so2 == null ? "" : so2;
    }

    public double getSo2Value() {
        try {
            return Double.parseDouble(so2);
        } catch (NumberFormatException e) {

        } catch (NullPointerException e){

        }
        return -1;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

}
