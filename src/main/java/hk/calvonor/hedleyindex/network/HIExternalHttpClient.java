package hk.calvonor.hedleyindex.network;

import hk.calvonor.hedleyindex.model.MapPollutantData;
import hk.calvonor.hedleyindex.model.Pollutant;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit endpoints relative to the client's base URL. Each call returns a cold Flowable, so no
 * request is sent until it is subscribed.
 */
public interface HIExternalHttpClient {

    /**
     * fetch Map Pollutant data from zh/_data/pollutants
     *
     * @return @MapPollutantData
     */
    @GET("zh/_data/pollutants")
    Flowable<MapPollutantData> getMapPollutant();

    /**
     * fetch Pollutant data from zh/_data/hei/{stationId}
     *
     * @return @Pollutant's list
     */
    @GET("zh/_data/hei/{stationId}")
    Flowable<List<Pollutant>> getPollutantData(@Path("stationId") int stationId);

    /**
     * fetch Pollutant median data from zh/_data/hei/
     *
     * @return @Pollutant's list
     */
    @GET("zh/_data/hei/")
    Flowable<List<Pollutant>> getPollutantMedian();

    /**
     * fetch Pollutant median data from zh/_data/hei/sz
     *
     * @return @Pollutant's list
     */
    @GET("zh/_data/hei/sz")
    Flowable<List<Pollutant>> getPollutantMedianSZ();
}
