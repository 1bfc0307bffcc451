package hk.calvonor.hedleyindex.station.list;

import android.support.annotation.NonNull;

import hk.calvonor.hedleyindex.common.fragment.BaseViewModel;
import hk.calvonor.hedleyindex.model.MapPollutantData;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

/**
 * Loads the readings of all stations for the map and list pages and passes them to HedleyListView.
 * Requests still pending when the fragment is destroyed are disposed.
 */
public class HedleyListViewModel extends BaseViewModel {
    private HedleyListView view;
    private HIExternalHttpClient externalHttpClient;

    private CompositeDisposable compositeDisposable;

    /**
     * client is not used: the readings come from the external host.
     */
    public HedleyListViewModel(@NonNull HedleyListView view, @NonNull HIHttpClient client, @NonNull HIExternalHttpClient externalHttpClient) {
        this.view = view;
        this.externalHttpClient = externalHttpClient;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onDestroyed() {
        view = null;

        compositeDisposable.clear();
    }

    public void fetchAllStationsPollutants() {
        Disposable disposable = HIHttpManager.getInstance()
                .fetchMapPollutant(externalHttpClient)
                .subscribeWith(new DisposableSubscriber<MapPollutantData>() {
                    @Override
                    public void onNext(MapPollutantData data) {
                        view.updatePollutantList(data);
                    }

                    // Failures are ignored, so the page keeps what it last showed.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        compositeDisposable.add(disposable);
    }
}
