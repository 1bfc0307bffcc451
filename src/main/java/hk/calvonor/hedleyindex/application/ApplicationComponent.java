/*
 * Declares which screens and adapters receive injected dependencies from ApplicationModule and
 * NetworkModule. The Singleton scope ties scoped bindings to one component instance, so every
 * target injected through the same component shares those objects.
 */
package hk.calvonor.hedleyindex.application;

import dagger.Component;

import hk.calvonor.hedleyindex.application.module.ApplicationModule;
import hk.calvonor.hedleyindex.application.module.NetworkModule;
import hk.calvonor.hedleyindex.details.StationDetailFragment;
import hk.calvonor.hedleyindex.home.HomeActivity;
import hk.calvonor.hedleyindex.home.HomeFragment;
import hk.calvonor.hedleyindex.settings.SettingsFragment;
import hk.calvonor.hedleyindex.splash.SplashActivity;
import hk.calvonor.hedleyindex.station.list.HedleyListFragment;
import hk.calvonor.hedleyindex.station.list.HedleyListPollutantFragment;
import hk.calvonor.hedleyindex.station.list.StationListAdapter;
import hk.calvonor.hedleyindex.station.map.HedleyMapFragment;
import hk.calvonor.hedleyindex.userrecord.UserRecordActivity;
import hk.calvonor.hedleyindex.userrecord.UserRecordAdapter;

import javax.inject.Singleton;

/**
 * Both listed modules must be supplied when the component is built.
 */
@Component(modules = {ApplicationModule.class, NetworkModule.class})
@Singleton
public interface ApplicationComponent {
    // Each overload fills the injectable members of the given object, so callers must invoke it
    // before using those members.
    void inject(HomeActivity activity);

    void inject(HedleyListFragment fragment);

    void inject(HedleyMapFragment fragment);

    void inject(HedleyListPollutantFragment fragment);

    void inject(StationListAdapter adapter);

    void inject(SplashActivity activity);

    void inject(UserRecordActivity activity);

    void inject(UserRecordAdapter adapter);

    void inject(SettingsFragment fragment);

    void inject(HomeFragment fragment);

    // Targets not listed here get nothing from this component, even if they declare injectable
    // members.
    void inject(StationDetailFragment fragment);
}
