/*
 * Implements the application component by wiring module factories to per-class injectors.
 * initialize first wraps the four module factories in memoizing providers, then builds one members
 * injector per target type from just the providers that target needs. Each inject overload
 * delegates to its injector. Because DoubleCheck caches the first result, every injected screen
 * and adapter shares one of each HTTP client, the Context and the DaoSession for the component's
 * lifetime. Instances come only from Builder.build, which refuses to proceed unless both modules
 * are set.
 */
package hk.calvonor.hedleyindex.application;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import hk.calvonor.hedleyindex.application.module.ApplicationModule;
import hk.calvonor.hedleyindex.application.module.ApplicationModule_ProvideApplicationContextFactory;
import hk.calvonor.hedleyindex.application.module.ApplicationModule_ProvideDaoSessionFactory;
import hk.calvonor.hedleyindex.application.module.NetworkModule;
import hk.calvonor.hedleyindex.application.module.NetworkModule_ProvideHIExternalHttpClientFactory;
import hk.calvonor.hedleyindex.application.module.NetworkModule_ProvideHIHttpClientFactory;
import hk.calvonor.hedleyindex.details.StationDetailFragment;
import hk.calvonor.hedleyindex.details.StationDetailFragment_MembersInjector;
import hk.calvonor.hedleyindex.home.HomeActivity;
import hk.calvonor.hedleyindex.home.HomeActivity_MembersInjector;
import hk.calvonor.hedleyindex.home.HomeFragment;
import hk.calvonor.hedleyindex.home.HomeFragment_MembersInjector;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.settings.SettingsFragment;
import hk.calvonor.hedleyindex.settings.SettingsFragment_MembersInjector;
import hk.calvonor.hedleyindex.splash.SplashActivity;
import hk.calvonor.hedleyindex.splash.SplashActivity_MembersInjector;
import hk.calvonor.hedleyindex.station.list.HedleyListFragment;
import hk.calvonor.hedleyindex.station.list.HedleyListFragment_MembersInjector;
import hk.calvonor.hedleyindex.station.list.HedleyListPollutantFragment;
import hk.calvonor.hedleyindex.station.list.HedleyListPollutantFragment_MembersInjector;
import hk.calvonor.hedleyindex.station.list.StationListAdapter;
import hk.calvonor.hedleyindex.station.list.StationListAdapter_MembersInjector;
import hk.calvonor.hedleyindex.station.map.HedleyMapFragment;
import hk.calvonor.hedleyindex.station.map.HedleyMapFragment_MembersInjector;
import hk.calvonor.hedleyindex.user.db.DaoSession;
import hk.calvonor.hedleyindex.userrecord.UserRecordActivity;
import hk.calvonor.hedleyindex.userrecord.UserRecordActivity_MembersInjector;
import hk.calvonor.hedleyindex.userrecord.UserRecordAdapter;
import hk.calvonor.hedleyindex.userrecord.UserRecordAdapter_MembersInjector;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The four provider fields are shared by all the injectors below, which is what makes the
   * injected objects common across targets.
   */
  private Provider<HIExternalHttpClient> provideHIExternalHttpClientProvider;

  private Provider<HIHttpClient> provideHIHttpClientProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  /**
   * One injector per inject overload, each created once in initialize and reused on every call.
   */
  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<HedleyListFragment> hedleyListFragmentMembersInjector;

  private MembersInjector<HedleyMapFragment> hedleyMapFragmentMembersInjector;

  private MembersInjector<HedleyListPollutantFragment>
      hedleyListPollutantFragmentMembersInjector;

  private MembersInjector<StationListAdapter> stationListAdapterMembersInjector;

  private MembersInjector<StationDetailFragment> stationDetailFragmentMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<UserRecordActivity> userRecordActivityMembersInjector;

  private MembersInjector<UserRecordAdapter> userRecordAdapterMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  /**
   * Private so that only Builder.build creates instances, after its null checks; the assert runs
   * only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider caches the first get() result with double-checked locking, so
    // concurrent callers all receive one instance.
    this.provideHIExternalHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHIExternalHttpClientFactory.create(builder.networkModule));

    this.provideHIHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHIHttpClientFactory.create(builder.networkModule));

    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // The DaoSession factory reads from the same ApplicationModule instance as the Context
    // factory.
    this.provideDaoSessionProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDaoSessionFactory.create(builder.applicationModule));

    // HomeFragment is the only target that takes all four providers.
    this.homeFragmentMembersInjector =
        HomeFragment_MembersInjector.create(
            provideHIExternalHttpClientProvider,
            provideHIHttpClientProvider,
            provideApplicationContextProvider,
            provideDaoSessionProvider);

    // Here the external client provider comes first, while the map and detail injectors take the
    // other client first; each call follows its own create parameter order.
    this.hedleyListFragmentMembersInjector =
        HedleyListFragment_MembersInjector.create(
            provideHIExternalHttpClientProvider,
            provideHIHttpClientProvider,
            provideApplicationContextProvider);

    this.hedleyMapFragmentMembersInjector =
        HedleyMapFragment_MembersInjector.create(
            provideHIHttpClientProvider,
            provideHIExternalHttpClientProvider,
            provideApplicationContextProvider);

    // These targets depend only on the application Context.
    this.hedleyListPollutantFragmentMembersInjector =
        HedleyListPollutantFragment_MembersInjector.create(provideApplicationContextProvider);

    this.stationListAdapterMembersInjector =
        StationListAdapter_MembersInjector.create(provideApplicationContextProvider);

    this.stationDetailFragmentMembersInjector =
        StationDetailFragment_MembersInjector.create(
            provideHIHttpClientProvider,
            provideHIExternalHttpClientProvider,
            provideApplicationContextProvider);

    // The activities and the record adapter depend only on the DaoSession, so they share one
    // database session.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(provideDaoSessionProvider);

    this.userRecordActivityMembersInjector =
        UserRecordActivity_MembersInjector.create(provideDaoSessionProvider);

    this.userRecordAdapterMembersInjector =
        UserRecordAdapter_MembersInjector.create(provideDaoSessionProvider);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(provideDaoSessionProvider);

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(provideApplicationContextProvider);
  }

  /**
   * Each inject overload only forwards to the injector built for that type; no state is created
   * per call.
   */
  @Override
  public void inject(StationDetailFragment fragment) {
    stationDetailFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeActivity activity) {
    homeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeFragment fragment) {
    homeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HedleyListFragment fragment) {
    hedleyListFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HedleyListPollutantFragment fragment) {
    hedleyListPollutantFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(StationListAdapter adapter) {
    stationListAdapterMembersInjector.injectMembers(adapter);
  }

  @Override
  public void inject(HedleyMapFragment fragment) {
    hedleyMapFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(UserRecordActivity activity) {
    userRecordActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(UserRecordAdapter adapter) {
    userRecordAdapterMembersInjector.injectMembers(adapter);
  }

  /**
   * Collects the two required modules and rejects null at each setter.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * NetworkModule is checked first, so when both modules are missing the error names
     * NetworkModule.
     */
    public ApplicationComponent build() {
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException at once, so a null module fails here rather than
      // inside build.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Calling a setter again replaces the module stored earlier; only the last one reaches the
     * component.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
