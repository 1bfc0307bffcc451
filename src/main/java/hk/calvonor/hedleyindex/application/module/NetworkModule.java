/*
 * Builds the two Retrofit service interfaces the app talks through, one per base URL, plus an HTTP
 * cache. Both providers build the same lenient Gson with custom list deserializers, plus an RxJava
 * 2 call adapter. Each provider runs at most once per component because of Singleton, and each
 * builds its own OkHttp client through constructHttpClient.
 */
package hk.calvonor.hedleyindex.application.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.Provides;

import hk.calvonor.hedleyindex.model.HistoricalData;
import hk.calvonor.hedleyindex.model.StationTemperature;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.network.deserializer.HistoricalDataDeserializer;
import hk.calvonor.hedleyindex.network.deserializer.MapPollutantDeserializer;
import hk.calvonor.hedleyindex.network.deserializer.StationTempatureDeserializer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetworkModule {

    private final String baseUrl;
    private final String externalUrl;

    /**
     * In seconds; used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 120;


    /**
     * Both URLs later go to Retrofit.baseUrl, which rejects a URL whose path does not end in a
     * slash, so a bad value only fails when a provider runs.
     */
    public NetworkModule(String baseUrl,String externalUrl){
        this.baseUrl = baseUrl;
        this.externalUrl=externalUrl;
    }

    /**
     * Each call builds a fresh client with 120-second connect and read timeouts and
     * RetryIntercepter.
     */
    private OkHttpClient constructHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(new RetryIntercepter())
                .build();
    }

    @Provides
    @Singleton
    public HIExternalHttpClient provideHIExternalHttpClient(){
        // Lenient parsing accepts slightly malformed JSON. The adapters match by exact generic
        // type, so every List<String> this service parses goes through MapPollutantDeserializer,
        // not only pollutant data.
        Gson gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(new TypeToken<List<StationTemperature>>(){}.getType(), new StationTempatureDeserializer())
                .registerTypeAdapter(new TypeToken<List<String>>(){}.getType(), new MapPollutantDeserializer())
                .registerTypeAdapter(new TypeToken<List<HistoricalData>>(){}.getType(), new HistoricalDataDeserializer())
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient externalClient = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(externalUrl)
                .client(externalClient)
                .client(constructHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(HIExternalHttpClient.class);
    }

    @Provides
    @Singleton
    public HIHttpClient provideHIHttpClient() {
        // Same Gson setup as the external client, so both services decode these list types the
        // same way.
        Gson gson = new GsonBuilder()
                .setLenient()
                .registerTypeAdapter(new TypeToken<List<StationTemperature>>(){}.getType(), new StationTempatureDeserializer())
                .registerTypeAdapter(new TypeToken<List<String>>(){}.getType(), new MapPollutantDeserializer())
                .registerTypeAdapter(new TypeToken<List<HistoricalData>>(){}.getType(), new HistoricalDataDeserializer())
                .create();

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(logging)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .client(constructHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(HIHttpClient.class);
    }

    /**
     * Cache size should be chosen as your need
     */
    @Provides
    @Singleton
    public Cache provideHttpCache(Application application) {

        // 10 × 1024 × 1024 = 10,485,760 bytes, stored under the app's cache directory.
        int cacheSize = 10 * 1024 * 1024;
        return new Cache(application.getCacheDir(), cacheSize);
    }

}
