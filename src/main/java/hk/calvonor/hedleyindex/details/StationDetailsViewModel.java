/*
 * Loads pollutant data for one station and hands it to the view. fetchStationDetail resolves the
 * id through the shared StationManager and asks HIHttpManager to fetch data with the external
 * client. For each list emitted, it wraps the first pollutant and that pollutant's history in a
 * StationPollutantData, stores it and passes it to updatePollutantUI. Each subscription goes into
 * a CompositeDisposable that onDestroyed clears and drops, so fetches belong between construction
 * and onDestroyed.
 */
package hk.calvonor.hedleyindex.details;

import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.model.StationPollutantData;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

public class StationDetailsViewModel extends BaseViewModel {

    private CompositeDisposable disposables;
    private StationDetailView view;
    private HIHttpClient httpClient;
    private HIExternalHttpClient httpClientExt;
    private StationPollutantData stationPollutantData;

    public StationDetailsViewModel(StationDetailView view, HIHttpClient httpClient, HIExternalHttpClient httpClientExt) {
        this.view = view;
        this.httpClient = httpClient;
        this.httpClientExt = httpClientExt;
        disposables = new CompositeDisposable();
    }

    /**
     * An unknown id makes this return without any request, and the view is not told.
     */
    public void fetchStationDetail(int stationId) {
        Station station = StationManager.getInstance().getStation(stationId);
        if (station != null) {
            //Fetch station detail data here
            Disposable disposable = HIHttpManager
                    .getInstance()
                    .fetchPollutantData(httpClientExt, station)
                    .subscribeWith(new DisposableSubscriber<List<Pollutant>>() {
                        @Override
                        public void onNext(List<Pollutant> pollutants) {
                            // Null or empty lists are ignored, so the view keeps whatever it last
                            // showed. For a list of three pollutants, only index 0 is shown.
                            if (pollutants!=null && pollutants.size()>0) {
                                StationPollutantData stationPollutant = new StationPollutantData(station, pollutants.get(0), pollutants.get(0).getHistoricalData());
                                stationPollutantData = stationPollutant;
                                view.updatePollutantUI(stationPollutant);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            disposables.add(disposable);
        }
    }

    @Override
    public void onViewDetached() {
        super.onViewDetached();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
    }

    @Override
    public void onViewResumed() {
        super.onViewResumed();
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
    }

    @Override
    public void onDestroyed() {
        super.onDestroyed();
        // clear disposes every subscription still running, so no late onNext reaches the view
        // after destruction.
        disposables.clear();
        disposables = null;
    }
}
