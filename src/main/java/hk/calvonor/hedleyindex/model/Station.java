/*
 * Describes one monitoring station: position, numeric id, station type, English and Chinese
 * location names and a region code. Gson can fill it through the field annotations, and Builder
 * offers a second path that StationDeserializer uses, converting type text through
 * StationType.typeOf. As a StationListItem it supplies a title in the user's language from
 * SettingsManager and a fixed view type.
 */
package hk.calvonor.hedleyindex.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.station.list.StationListItem;

import java.io.Serializable;

public class Station implements Serializable,StationListItem {

    //Annotated fields to represent its Json counterpart
    @SerializedName("latitude")
    private double latitude;

    /**
     * The JSON key is spelled longtitude; the Java field is longitude.
     */
    @SerializedName("longtitude")
    private double longitude;

    @SerializedName("stationId")
    private int stationId;

    /**
     * When built by Builder, null if the type text matches none of the phrases StationType.typeOf
     * accepts.
     */
    @SerializedName("type")
    private StationType stationType;

    @SerializedName("location")
    private String location;

    @SerializedName("location_zh")
    private String locationZh;

    @SerializedName("region")
    private String region;

    /**
     * Not set by Builder, so stations built there keep 0 here and in pType.
     */
    private float pValue;
    private int pType;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getStationId() {
        return stationId;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationZh() {
        return locationZh;
    }

    public String getPreferredLocation(Context context) {
        // Only LanguageSettings.Chi selects the Chinese name; every other setting gets the English
        // one.
        return SettingsManager.getInstance().getUserLanguageSettings(context) == LanguageSettings.Chi?getLocationZh():getLocation();
    }

    public StationType getStationType() {
        return stationType;
    }

    public String getRegion() {
        return region;
    }

    public boolean isSZStation() {
        // Ids from 900 up count as SZ, so 900 gives true and 899 false. The test uses only the id,
        // not the region field.
        return stationId >= 900;
    }

    @Override
    public String getTitle(Context context) {
        return getPreferredLocation(context);
    }

    @Override
    public int getViewType() {
        return 1;
    }

    public int getpType() {
        return pType;
    }

    public float getpValue() {
        return pValue;
    }

    /**
     * Builder class responsible for constructing a Station object.
     */
    static class Builder {
        private double latitude;
        private double longitude;
        private int stationId;
        private StationType stationType;
        private String region;
        private String location;
        private String locationZh;

        /**
         * Construct the Station object.
         */
        public Station build() {
            // Each call makes a new Station, so one builder can produce several stations that
            // share the values set so far.
            Station item = new Station();
            item.latitude = latitude;
            item.longitude = longitude;
            item.location = location;
            item.stationId = stationId;
            item.region = region;
            item.stationType = stationType;
            item.locationZh = locationZh;
            return item;
        }

        /**
         * Set the "latitude" of the station object.
         */
        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            // Returning this lets setters chain, as StationDeserializer does.
            return this;
        }

        /**
         * Set the "location" of the station object.
         */
        public Builder setLocation(String location) {
            this.location = location;
            return this;
        }

        /**
         * Set the "locationZH" of the station object.
         */
        public Builder setLocationZh(String locationZh) {
            this.locationZh = locationZh;
            return this;
        }

        /**
         * Set the "longitude" of the station object.
         */
        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Set the "region" of the station object.
         */
        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        /**
         * Set the "stationId" of the station object.
         */
        public Builder setStationId(int stationId) {
            this.stationId = stationId;
            return this;
        }

        /**
         * Set the "stationType" of the station object.
         */
        public Builder setStationType(String type) {
            // Converts the text when set: unknown text stores null, and null text throws
            // NullPointerException inside typeOf.
            this.stationType = StationType.typeOf(type);
            return this;
        }
    }

}
