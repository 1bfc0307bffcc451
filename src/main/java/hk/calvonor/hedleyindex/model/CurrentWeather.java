/*
 * Holds one current-weather reading mapped by Gson from JSON, with temperature, humidity, UV index
 * and a cartoon code all kept as text, plus per-station temperature entries.
 * getTemperature(Context) parses the stored Celsius text and converts it to Fahrenheit when the
 * user setting from SettingsManager asks for F. getWeatherInfoTextRes turns the numeric cartoon
 * code into a string resource id. Nothing is parsed at load time, so bad values only show up, as
 * fallbacks, when these methods run.
 */
package hk.calvonor.hedleyindex.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.TemperatureSettings;

import java.io.Serializable;
import java.util.List;

/**
 * Class that represents the current weather
 */
public class CurrentWeather implements Serializable, Comparable<CurrentWeather> {

    //Annotated fields to represent its Json counterpart
    @SerializedName("UVIndex")
    private String uvIndex;

    /**
     * Celsius as text; getTemperature(Context) parses it as a double.
     */
    @SerializedName("airtemperature")
    private String temperature;

    @SerializedName("cartoon")
    private String cartoonId;

    /**
     * Kept as text and never parsed here.
     */
    @SerializedName("humidity")
    private String humidity;

    /**
     * Left null if the JSON has no stations key.
     */
    @SerializedName("stations")
    private List<StationTemperature> stationTemperatures;


    public String getCartoonId() {
        return cartoonId;
    }

    public String getHumidity() {
        return humidity;
    }

    public List<StationTemperature> getStationTemperatures() {
        return stationTemperatures;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getTemperature(Context context) {
        try {
            // Parsing first means a null or non-numeric value skips the settings lookup and falls
            // through to the catch.
            double celsius = Double.parseDouble(temperature);

            if (SettingsManager.getInstance().getUserTemperatureSettings(context) == TemperatureSettings.F) {
                // The int cast truncates toward zero: 28.5 gives 28.5 * 9 / 5 + 32 = 83.3,
                // returned as "83".
                return String.valueOf((int) (celsius * 9 / 5 + 32));
            } else {
                // Celsius keeps the original text, decimals included, so "28.5" stays "28.5".
                return temperature;
            }
        } catch (NumberFormatException | NullPointerException e) {
        }
        // Text that fails to parse as a number, or a missing one, is returned unchanged, with no
        // unit conversion.
        return temperature;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    /**
     * Handy method to obtain the weather description.
     */
    public int getWeatherInfoTextRes() {
        // An empty or null code, non-numeric text, and any number not listed below all end at the
        // return of 0, so "55" gives 0 and callers must treat 0 as no description.
        if (!TextUtils.isEmpty(cartoonId)) {
            try {
                switch (Integer.parseInt(cartoonId)) {
                    case 50:
                        return R.string.weather_50;
                    case 51:
                        return R.string.weather_51;
                    case 52:
                        return R.string.weather_52;
                    case 53:
                        return R.string.weather_53;
                    case 54:
                        return R.string.weather_54;
                    case 60:
                        return R.string.weather_60;
                    case 61:
                        return R.string.weather_61;
                    case 62:
                        return R.string.weather_62;
                    case 63:
                        return R.string.weather_63;
                    case 64:
                        return R.string.weather_64;
                    case 65:
                        return R.string.weather_65;
                    case 70:
                        return R.string.weather_70;
                    case 71:
                        return R.string.weather_71;
                    case 72:
                        return R.string.weather_72;
                    case 73:
                        return R.string.weather_73;
                    case 74:
                        return R.string.weather_74;
                    case 75:
                        return R.string.weather_75;
                    case 76:
                        return R.string.weather_76;
                    case 77:
                        return R.string.weather_77;
                    case 80:
                        return R.string.weather_80;
                    case 81:
                        return R.string.weather_81;
                    case 82:
                        return R.string.weather_82;
                    case 83:
                        return R.string.weather_83;
                    case 84:
                        return R.string.weather_84;
                    case 85:
                        return R.string.weather_85;
                    case 90:
                        return R.string.weather_90;
                    case 91:
                        return R.string.weather_91;
                    case 92:
                        return R.string.weather_92;
                    case 93:
                        return R.string.weather_93;
                }

            } catch (NumberFormatException e) {

            }
        }
        return 0;
    }

    /**
     * Every pair compares equal, so a stable sort such as Collections.sort keeps the incoming
     * order.
     */
    @Override
    public int compareTo(CurrentWeather currentWeather) {
        return 0;
    }


}
