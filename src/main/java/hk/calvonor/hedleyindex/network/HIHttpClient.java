package hk.calvonor.hedleyindex.network;

import hk.calvonor.hedleyindex.model.CurrentWeather;
import hk.calvonor.hedleyindex.model.WarningData;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

/**
 * Retrofit endpoints; each request is sent only when the returned Flowable is subscribed.
 */
public interface HIHttpClient {
    /**
     * fetch current weather data from weather_xml.php
     *
     * @return @CurrentWeather
     */
    @GET("weather_xml.php")
    Flowable<CurrentWeather> currentWeather();

    /**
     * fetch warning data from warning.php
     *
     * @return @WarningData.class'lists
     */
    @GET("warning.php")
    Flowable<List<WarningData>> warningDatas();
}
