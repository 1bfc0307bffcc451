/*
 * Fetches the home screen's data with RxJava and pushes each result into a HomeView. Weather and
 * warnings are single requests; the pollutant fetch chains three requests (median, SZ median,
 * station data), storing each median in a field that the final callback reads. Every subscription
 * goes into one CompositeDisposable, which onDestroyed clears along with the view reference. The
 * onError handlers are empty, so a failed request makes no call to the view.
 */
package hk.calvonor.hedleyindex.home;

import android.support.annotation.NonNull;

import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;
import hk.calvonor.hedleyindex.model.CurrentWeather;
import hk.calvonor.hedleyindex.model.MapPollutantData;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.model.StationPollutantData;
import hk.calvonor.hedleyindex.model.WarningData;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import org.reactivestreams.Publisher;

public class HomeViewModel extends BaseViewModel {
    private HomeView homeView;
    private HIHttpClient httpClient;
    private HIExternalHttpClient externalHttpClient;

    /**
     * Created in the constructor; onDestroyed uses clear rather than dispose, so the container can
     * still accept new subscriptions afterwards.
     */
    private CompositeDisposable compositeDisposable;
    private CurrentWeather currentWeather;
    private MapPollutantData mapPollutantData;
    private StationPollutantData stationPollutantData;
    /**
     * These two are set by the first and second steps of the pollutant chain and read in its
     * onNext; if a median response is empty, they keep the value from an earlier fetch.
     */
    private Pollutant pollutantMedian;
    private Pollutant pollutantMedianSZ;

    @Override
    public void onViewCreated () {

    }

    @Override
    public void onViewResumed () {
    }

    @Override
    public void onViewDetached () {

    }

    @Override
    public void onViewDestroyed () {

    }

    @Override
    public void onDestroyed() {
        homeView = null;
        currentWeather = null;

        // Disposing the pending subscriptions stops their callbacks from reaching the homeView
        // that was just nulled.
        compositeDisposable.clear();
    }

    public HomeViewModel(@NonNull HomeView view, @NonNull HIHttpClient client, @NonNull HIExternalHttpClient externalHttpClient) {
        homeView = view;
        httpClient = client;
        this.externalHttpClient = externalHttpClient;
        compositeDisposable = new CompositeDisposable();
    }

    public void fetchCurrentWeather() {
        Disposable weatherDisposable =
                HIHttpManager
                        .getInstance()
                        .fetchCurrentWeather(httpClient)
                        .subscribeWith(new DisposableSubscriber<CurrentWeather>() {
                            @Override
                            public void onNext(CurrentWeather weather) {
                                // Caches the latest weather before updating the view; onDestroyed
                                // resets it to null.
                                currentWeather = weather;
                                homeView.updateCurrentWeatherUI(weather);
                            }

                            @Override
                            public void onError(Throwable t) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        compositeDisposable.add(weatherDisposable);
    }

    public void fetchStationPollutant(Station targetStation) {
        // Records whether the caller gave no station; this is passed to the view as
        // isForceToHongKong.
        final boolean isStationNull = targetStation == null;
        if (targetStation == null) {
            // With no station given, the chain runs for StationManager's station 1.
            targetStation = StationManager.getInstance().getStation(1);
        }

        // The lambdas need an effectively final variable, and targetStation is reassigned above,
        // so it is copied here.
        final Station station = targetStation;

        // Load the median, then the SZ median, then the station's own data
        Disposable disposable = HIHttpManager.getInstance()
                .fetchPollutantMedian(externalHttpClient)
                .flatMap(pollutants -> storeMedianAndFetchSZ(pollutants))
                .flatMap(pollutants -> storeMedianSZAndFetchData(station, pollutants))
                .subscribeWith(new DisposableSubscriber<List<Pollutant>>() {
                    @Override
                    public void onNext(List<Pollutant> pollutants) {
                        // A null or empty station response makes no view update and leaves
                        // stationPollutantData unchanged.
                        if (pollutants != null && pollutants.size() > 0) {
                            // Only the first pollutant is used, together with its own historical
                            // data; for a response [a, b], b is ignored.
                            stationPollutantData = new StationPollutantData(station, pollutants.get(0), pollutants.get(0).getHistoricalData());
                            homeView.updatePollutantUI(stationPollutantData, isStationNull, pollutantMedian, pollutantMedianSZ);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        compositeDisposable.add(disposable);
    }

    public void fetchWarningDatas() {
        Disposable warningDisposable = HIHttpManager.getInstance()
                .fetchWarningDatas(httpClient)
                .subscribeWith(new DisposableSubscriber<List<WarningData>>() {
                    @Override
                    public void onNext(List<WarningData> datas) {
                        homeView.updateWarningData(datas);
                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        compositeDisposable.add(warningDisposable);
    }

    /**
     * First step of the pollutant chain: for a median response [a, b], pollutantMedian becomes a.
     * The SZ request follows even when the list was null or empty.
     */
    Publisher<List<Pollutant>> storeMedianAndFetchSZ(List<Pollutant> pollutants) throws Exception {
        if (pollutants != null && pollutants.size() > 0) {
            pollutantMedian = pollutants.get(0);
        }
        return HIHttpManager.getInstance().fetchPollutantMedianSZ(externalHttpClient);
    }

    Publisher<List<Pollutant>> storeMedianSZAndFetchData(Station targetStation, List<Pollutant> pollutants) throws Exception {
        if (pollutants != null && pollutants.size() > 0) {
            pollutantMedianSZ = pollutants.get(0);
        }
        // The station data request is made even when the SZ median response was empty.
        return HIHttpManager.getInstance().fetchPollutantData(externalHttpClient, targetStation);
    }

}
