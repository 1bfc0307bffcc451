/*
 * Wraps each remote call of the two HTTP client interfaces in the same threading. The request is
 * subscribed on RxJava's io scheduler and its results are delivered on the Android main thread, so
 * subscribers can update views directly. The manager holds no state: the client is passed in on
 * every call, and one shared instance is reached through getInstance. No request is sent until the
 * returned Flowable is subscribed.
 */
package hk.calvonor.hedleyindex.network;

import android.support.annotation.NonNull;

import hk.calvonor.hedleyindex.model.CurrentWeather;
import hk.calvonor.hedleyindex.model.MapPollutantData;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.WarningData;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HIHttpManager {

    public static HIHttpManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The nested holder creates the instance on first access to getInstance, and JVM class
     * initialisation ensures it is built only once without explicit locking.
     */
    public static class Holder {
        private static final HIHttpManager INSTANCE = new HIHttpManager();
    }

    public Flowable<CurrentWeather> fetchCurrentWeather(HIHttpClient hiHttpClient) {
        // subscribeOn moves the request itself off the main thread. observeOn switches only what
        // comes after it, so operators a caller chains onto the result also run on the main
        // thread.
        return hiHttpClient
                .currentWeather()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * call HI Service to fetch map pollutant data
     *
     * @param hiExternalHttpClient
     * @return @Flowable
     */
    public Flowable<MapPollutantData> fetchMapPollutant(HIExternalHttpClient hiExternalHttpClient) {
        return hiExternalHttpClient
                .getMapPollutant()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fetch Pollutant data for the given station
     *
     * @param hiExternalHttpClient
     * @return @Flowable<Pollutant> list
     */
    public Flowable<List<Pollutant>> fetchPollutantData(HIExternalHttpClient hiExternalHttpClient, @NonNull Station station) {
        // The station is read when this method is called, so a null station throws here rather
        // than on subscription. For a station id of 5, the request path becomes zh/_data/hei/5.
        int stationId = station.getStationId();
        return hiExternalHttpClient
                .getPollutantData(stationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fetch Pollutant median data
     *
     * @param hiExternalHttpClient
     * @return Flowable<List < Pollutant>>
     */
    public Flowable<List<Pollutant>> fetchPollutantMedian(HIExternalHttpClient hiExternalHttpClient) {
        return hiExternalHttpClient
                .getPollutantMedian()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fetch Pollutant median data for SZ
     *
     * @param hiExternalHttpClient
     * @return Flowable<List < Pollutant>>
     */
    public Flowable<List<Pollutant>> fetchPollutantMedianSZ(HIExternalHttpClient hiExternalHttpClient) {
        return hiExternalHttpClient
                .getPollutantMedianSZ()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * fetch all warning data
     *
     * @param hiHttpClient
     * @return @List<WarningData>
     */
    public Flowable<List<WarningData>> fetchWarningDatas(HIHttpClient hiHttpClient) {
        return hiHttpClient
                .warningDatas()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
