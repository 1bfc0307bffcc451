/*
 * Runs the home-screen widget. On each update it builds a RemoteViews for every widget id, makes a
 * tap open the splash screen, and starts two network fetches that write their results into that
 * views object. The two Retrofit clients and the disposable container are created on the first
 * update and kept in fields for later updates on the same provider instance. fetchCurrentWeather
 * pushes fixed location and index labels at once, then adds temperature and humidity when they
 * arrive. fetchHEIMedian adds the coloured index value. Both fetches write into the same
 * RemoteViews, so every push carries all the fields set so far.
 */
package hk.calvonor.hedleyindex.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.module.RetryIntercepter;
import hk.calvonor.hedleyindex.model.CurrentWeather;
import hk.calvonor.hedleyindex.model.HistoricalData;
import hk.calvonor.hedleyindex.model.Pollutant;
import hk.calvonor.hedleyindex.model.StationTemperature;
import hk.calvonor.hedleyindex.network.HIExternalHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpClient;
import hk.calvonor.hedleyindex.network.HIHttpManager;
import hk.calvonor.hedleyindex.network.deserializer.HistoricalDataDeserializer;
import hk.calvonor.hedleyindex.network.deserializer.MapPollutantDeserializer;
import hk.calvonor.hedleyindex.network.deserializer.StationTempatureDeserializer;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.splash.SplashActivity;
import hk.calvonor.hedleyindex.utils.PollutantUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HedleyIndexAppWidgetProvider extends AppWidgetProvider {
    /**
     * Seconds, used for both the connect and the read timeout in constructHttpClient.
     */
    private static final int TIMEOUT = 120;
    /**
     * Collects every fetch subscription made during onUpdate and is created on the first update.
     */
    private CompositeDisposable compositeDisposable;
    private HIExternalHttpClient externalHttpClient;
    private HIHttpClient httpClient;
    /**
     * Holds the first entry of the latest median fetch, which is read back to set the index text
     * and its colour.
     */
    private Pollutant pollutantMedian;
    private Pollutant pollutantMedianSZ;

    /**
     * Builds the client that both Retrofit builders end up keeping, with 120-second timeouts and
     * RetryIntercepter added as an application interceptor.
     */
    private OkHttpClient constructHttpClient() {
        return new OkHttpClient.Builder().connectTimeout(TIMEOUT, TimeUnit.SECONDS).readTimeout(TIMEOUT, TimeUnit.SECONDS).addInterceptor(new RetryIntercepter()).build();
    }

    /**
     * Like the other lifecycle overrides that only call super, this keeps the base behaviour; the
     * widget's own work starts in onUpdate.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Log.d("onUpdate", "onUpdate!!!!");
        // Each of these is created only when null, so repeated updates on one provider instance
        // reuse the same container and clients.
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        if (this.httpClient == null) {
            this.httpClient = setUpHttpClient();
        }
        if (this.externalHttpClient == null) {
            this.externalHttpClient = setUpExternalHttpClient();
        }
        for (final int appWidgetId : appWidgetIds) {
            // An explicit component plus the launcher action and category makes a tap open
            // SplashActivity as if it were started from the launcher.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName("hk.calvonor.hedleyindex", SplashActivity.class.getName()));
            // Request code 0 and no flags with an identical intent give every widget id the same
            // PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            // A new RemoteViews is made for each widget id, and both fetches below capture and
            // change this same object.
            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_hei_info);
            rv.setOnClickPendingIntent(R.id.widget_layout, resultPendingIntent);
            // Each fetch pushes its own update when its data arrives, so rv gains its fields in
            // the order the responses come back.
            fetchCurrentWeather(context, rv, appWidgetId, appWidgetManager);
            fetchHEIMedian(context, rv, appWidgetId, appWidgetManager);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class sends widget broadcasts on to onUpdate and the other callbacks, so this
        // log line runs after that handling.
        super.onReceive(context, intent);
        Log.d("ONRECEIVE", "ONRECEIVE!!!!");
    }

    private HIExternalHttpClient setUpExternalHttpClient() {
        // Builds a lenient Gson with custom deserializers for three list types, with List<String>
        // going to MapPollutantDeserializer; setUpHttpClient builds the same setup again.
        Gson gson = new GsonBuilder().setLenient().registerTypeAdapter(new TypeToken<List<StationTemperature>>() {
        }.getType(), new StationTempatureDeserializer()).registerTypeAdapter(new TypeToken<List<String>>() {
        }.getType(), new MapPollutantDeserializer()).registerTypeAdapter(new TypeToken<List<HistoricalData>>() {
        }.getType(), new HistoricalDataDeserializer()).create();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The second client() call replaces the logging client with the retrying one
        return new Retrofit.Builder().baseUrl("http://index-service.example/").client(new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()).client(constructHttpClient()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(HIExternalHttpClient.class);
    }

    /**
     * Built the same way as setUpExternalHttpClient and differing only in the base URL and the
     * interface created; the weather fetch uses this client.
     */
    private HIHttpClient setUpHttpClient() {
        Gson gson = new GsonBuilder().setLenient().registerTypeAdapter(new TypeToken<List<StationTemperature>>() {
        }.getType(), new StationTempatureDeserializer()).registerTypeAdapter(new TypeToken<List<String>>() {
        }.getType(), new MapPollutantDeserializer()).registerTypeAdapter(new TypeToken<List<HistoricalData>>() {
        }.getType(), new HistoricalDataDeserializer()).create();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return new Retrofit.Builder().baseUrl("http://weather-service.example/").client(new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()).client(constructHttpClient()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(HIHttpClient.class);
    }

    private void fetchCurrentWeather(final Context context, final RemoteViews rv, final int appWidgetId, final AppWidgetManager appWidgetManager) {
        // Labels follow the stored language setting, and any value other than Chi gets English.
        if (SettingsManager.getInstance().getUserLanguageSettings(context) == LanguageSettings.Chi) {
            rv.setTextViewText(R.id.txt_loc, "香港");
            rv.setTextViewText(R.id.txt_hei, "達理指數");
        } else {
            rv.setTextViewText(R.id.txt_loc, "Hong Kong");
            rv.setTextViewText(R.id.txt_hei, "HEI");
        }
        // Pushed before the request so the labels show even if the weather call fails or never
        // answers.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
        Disposable disposable = HIHttpManager.getInstance().fetchCurrentWeather(this.httpClient).subscribeWith(new DisposableSubscriber<CurrentWeather>() {
            @Override
            public void onNext(CurrentWeather weatherModel) {
                // The temperature is followed by the unit string, so 28 shows as 28 plus that
                // resource's text; a humidity of 80 shows as 80%.
                rv.setTextViewText(R.id.txt_weather, weatherModel.getTemperature() + context.getString(R.string.settings_c_short_full));
                rv.setTextViewText(R.id.txt_humid, weatherModel.getHumidity() + "%");
                // Pushes the whole RemoteViews again, so it still includes the labels set before
                // the request.
                appWidgetManager.updateAppWidget(appWidgetId, rv);
            }

            // Failures are ignored, and the widget keeps whatever was last pushed to it.
            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
        // Added to the shared container so this subscription can be disposed together with the
        // others.
        this.compositeDisposable.add(disposable);
    }

    private void fetchHEIMedian(final Context context, final RemoteViews rv, final int appWidgetId, final AppWidgetManager appWidgetManager) {
        // Uses the external client, while the weather fetch uses httpClient.
        Disposable disposable = HIHttpManager.getInstance().fetchPollutantMedian(this.externalHttpClient).subscribeWith(new DisposableSubscriber<List<Pollutant>>() {
            @Override
            public void onNext(List<Pollutant> pollutants) {
                // A null or empty list leaves the index untouched; otherwise only the first
                // pollutant is used.
                if (pollutants != null && pollutants.size() > 0) {
                    HedleyIndexAppWidgetProvider.this.pollutantMedian = pollutants.get(0);
                    rv.setTextViewText(R.id.lbl_index, HedleyIndexAppWidgetProvider.this.pollutantMedian.getHei());
                    // PollutantUtils maps the index value to a colour resource id, and
                    // ContextCompat resolves that id to a colour through the context.
                    rv.setTextColor(R.id.lbl_index, ContextCompat.getColor(context, PollutantUtils.heiColorCode(HedleyIndexAppWidgetProvider.this.pollutantMedian.getHei())));
                    appWidgetManager.updateAppWidget(appWidgetId, rv);
                }
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onComplete() {
            }
        });
        this.compositeDisposable.add(disposable);
    }
}
