/*
 * Fills StationDetailFragment's httpClient, externalHttpClient and applicationContext fields from
 * three Providers. This happens either all at once through injectMembers or one field at a time
 * through the static inject methods. Each field gets whatever its provider's get() yields at the
 * moment of injection.
 */
package hk.calvonor.hedleyindex.details;

import android.content.Context;

import dagger.MembersInjector;

import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;

import javax.inject.Provider;

public final class StationDetailFragment_MembersInjector
        implements MembersInjector<StationDetailFragment> {
    private final Provider<HIHttpClient> httpClientProvider;

    private final Provider<HIExternalHttpClient> externalHttpClientProvider;

    private final Provider<Context> applicationContextProvider;

    public StationDetailFragment_MembersInjector(
            Provider<HIHttpClient> httpClientProvider,
            Provider<HIExternalHttpClient> externalHttpClientProvider,
            Provider<Context> applicationContextProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails later when get() is called on it.
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
        assert externalHttpClientProvider != null;
        this.externalHttpClientProvider = externalHttpClientProvider;
        assert applicationContextProvider != null;
        this.applicationContextProvider = applicationContextProvider;
    }

    /**
     * Static factory equal to the constructor, taking the providers in the same order.
     */
    public static MembersInjector<StationDetailFragment> create(
            Provider<HIHttpClient> httpClientProvider,
            Provider<HIExternalHttpClient> externalHttpClientProvider,
            Provider<Context> applicationContextProvider) {
        return new StationDetailFragment_MembersInjector(
                httpClientProvider, externalHttpClientProvider, applicationContextProvider);
    }

    @Override
    public void injectMembers(StationDetailFragment instance) {
        // Null is rejected before any provider is called, so no partial injection happens.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The fields are assigned directly, so they must be non-private and reachable from this
        // package.
        instance.httpClient = httpClientProvider.get();
        instance.externalHttpClient = externalHttpClientProvider.get();
        instance.applicationContext = applicationContextProvider.get();
    }

    /**
     * Each static method sets a single field from its own provider, for callers that inject fields
     * separately.
     */
    public static void injectHttpClient(
            StationDetailFragment instance, Provider<HIHttpClient> httpClientProvider) {
        instance.httpClient = httpClientProvider.get();
    }

    public static void injectExternalHttpClient(
            StationDetailFragment instance,
            Provider<HIExternalHttpClient> externalHttpClientProvider) {
        instance.externalHttpClient = externalHttpClientProvider.get();
    }

    public static void injectApplicationContext(
            StationDetailFragment instance, Provider<Context> applicationContextProvider) {
        instance.applicationContext = applicationContextProvider.get();
    }
}
