/*
 * Runs once at process start. It starts crash reporting, builds the dependency component, then
 * parses the bundled station JSON, sorts it and stores it in StationManager before any screen
 * runs. The locale helpers turn the configuration and the saved language setting into a Locale.
 */
package hk.calvonor.hedleyindex.application;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import hk.calvonor.hedleyindex.BuildConfig;
import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.application.module.ApplicationModule;
import hk.calvonor.hedleyindex.application.module.NetworkModule;
import hk.calvonor.hedleyindex.model.Station;
import hk.calvonor.hedleyindex.model.StationDeserializer;
import hk.calvonor.hedleyindex.model.StationManager;
import hk.calvonor.hedleyindex.settings.SettingsManager;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class BaseApplication extends MultiDexApplication {

    public final static boolean ENCRYPTED = false;

    /**
     * Assigned in onCreate, so the getter returns null if called before that.
     */
    private ApplicationComponent appComponent;

    public ApplicationComponent getApplicationComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Crash reporting is started first so failures in the later setup steps can be reported.
        Fabric.with(new Fabric.Builder(this)
                .kits(new Crashlytics())
                .build());

        // Both modules are required; the builder throws IllegalStateException if either is
        // missing.
        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .networkModule(new NetworkModule(BuildConfig.DOMAIN_URL, BuildConfig.EXTERNAL_DOMAIN_URL))
                .build();

        String json = readStationJson();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The adapter is registered for the exact ArrayList<Station> type, and the same type is
        // passed to fromJson below, so Gson routes the whole list through StationDeserializer.
        gsonBuilder.registerTypeAdapter(new TypeToken<ArrayList<Station>>() {
        }.getType(), new StationDeserializer());
        Gson gson = gsonBuilder.create();
        List<Station> stationList = gson.fromJson(json, new TypeToken<ArrayList<Station>>(){}.getType());
        // Case-insensitive order by location: "a" sorts before "B", whereas a plain compareTo
        // would put "B" first.
        Collections.sort(stationList, (Station o1, Station o2) -> o1.getLocation().compareToIgnoreCase(o2.getLocation()));
        // Stored in the shared singleton here, because Application.onCreate finishes before any
        // activity is created.
        StationManager.getInstance().setStations(stationList);
    }

    // Reads the bundled station list from res/raw; read errors yield whatever was read so far
    private String readStationJson() {
        InputStream is = this.getResources().openRawResource(R.raw.stations);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int bytesRead;
        // Reads 1 KB chunks and writes only bytesRead bytes, so a short final chunk adds no
        // padding.
        byte[] buffer = new byte[1024];
        try {
            while ((bytesRead = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.close();
            is.close();
        } catch (IOException ex) {
        }
        // Decodes the collected bytes with the platform default charset.
        return outputStream.toString();
    }

    public Locale getCurrentLocale() {
        // From API 24 the configuration holds a locale list and the first entry is used; older
        // versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        }
        else{
            return getResources().getConfiguration().locale;
        }
    }
    /**
     * Reads the given context's configuration, which can differ from the application's own.
     */
    public Locale getCurrentLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        else{
            return context.getResources().getConfiguration().locale;
        }
    }

    public Locale getDefaultLocale() {
        String localeStr;
        // Passes the context's current language code along with the application context to the
        // settings lookup.
        LanguageSettings userLanguageSettings = SettingsManager.getInstance().getUserLanguageSettings(this, getCurrentLocale(this).getLanguage());
        // Only Chi maps to "zh"; any other result, including null, gives "en".
        if (userLanguageSettings == LanguageSettings.Chi){
            localeStr = "zh";
        } else {
            localeStr = "en";
        }
        return new Locale(localeStr);
    }

}
