/*
 * Fills the four injected fields of HomeFragment (the two HTTP clients, the application context
 * and the database session) from the providers given at construction. injectMembers calls each
 * provider's get once per injection, so whether instances are shared depends on how those
 * providers are scoped. The static inject methods each set one field on their own.
 */
package hk.calvonor.hedleyindex.home;

import android.content.Context;

import dagger.MembersInjector;

import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.user.db.DaoSession;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<HIExternalHttpClient> externalHttpClientProvider;
    private final Provider<HIHttpClient> httpClientProvider;
    private final Provider<Context> applicationContextProvider;
    private final Provider<DaoSession> daoSessionProvider;

    public HomeFragment_MembersInjector(Provider<HIExternalHttpClient> externalHttpClientProvider, Provider<HIHttpClient> httpClientProvider, Provider<Context> applicationContextProvider, Provider<DaoSession> daoSessionProvider) {
        // These plain assert statements only run when Java assertions are enabled, so normally a
        // null provider is accepted here and fails later, at get.
        assert externalHttpClientProvider != null;
        this.externalHttpClientProvider = externalHttpClientProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
        assert daoSessionProvider != null;
        this.daoSessionProvider = daoSessionProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<HIExternalHttpClient> externalHttpClientProvider, Provider<HIHttpClient> httpClientProvider, Provider<Context> applicationContextProvider, Provider<DaoSession> daoSessionProvider) {
        return new HomeFragment_MembersInjector(externalHttpClientProvider, httpClientProvider, applicationContextProvider, daoSessionProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // A null target throws at once, before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.externalHttpClient = this.externalHttpClientProvider.get();
            instance.httpClient = this.httpClientProvider.get();
            instance.applicationContext = this.applicationContextProvider.get();
            instance.daoSession = this.daoSessionProvider.get();
        }
    }

    /**
     * The four static setters write the same package-visible fields as injectMembers, one at a
     * time.
     */
    public static void injectExternalHttpClient(HomeFragment instance, Provider<HIExternalHttpClient> externalHttpClientProvider) {
        instance.externalHttpClient = externalHttpClientProvider.get();
    }

    public static void injectHttpClient(HomeFragment instance, Provider<HIHttpClient> httpClientProvider) {
        instance.httpClient = httpClientProvider.get();
    }

    public static void injectApplicationContext(HomeFragment instance, Provider<Context> applicationContextProvider) {
        instance.applicationContext = applicationContextProvider.get();
    }

    public static void injectDaoSession(HomeFragment instance, Provider<DaoSession> daoSessionProvider) {
        instance.daoSession = daoSessionProvider.get();
    }
}
