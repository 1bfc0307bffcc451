/*
 * Stores and reads the user's choices for language, location, map provider, temperature scale and
 * measurement unit as text in one private SharedPreferences file. Each setter saves a
 * SettingItem's toString() under a fixed key. Each getter reads that key back and turns the text
 * into an enum through that enum's raw(), supplying a default when the key is absent. The object
 * has no fields of its own, so the single instance from getInstance() only routes calls, and all
 * state lives in the preferences file.
 */
package hk.calvonor.hedleyindex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import hk.calvonor.hedleyindex.model.SettingItem;
import hk.calvonor.hedleyindex.settings.model.LanguageSettings;
import hk.calvonor.hedleyindex.settings.model.LocationSettings;
import hk.calvonor.hedleyindex.settings.model.MapSettings;
import hk.calvonor.hedleyindex.settings.model.TemperatureSettings;
import hk.calvonor.hedleyindex.settings.model.UnitSettings;

import java.util.Locale;

/**
 * settings manager for accessing global settings preferences
 */

public class SettingsManager {

    /**
     * Name of the preferences file that every read and write here opens; changing it makes
     * previously saved choices unreachable.
     */
    private static final String PACKAGE_NAME = "com.appstract.hedleyindex";

    /**
     * Keys inside that file, one per setting; the values stored under them are the enums'
     * toString() texts, such as CHI or TEMP_F.
     */
    private static final String PREF_LANG_SETTING = "PREF_LANG_SETTING";
    private static final String PREF_MAP_SETTING = "PREF_MAP_SETTING";
    private static final String PREF_MAP_UI_SETTING = "PREF_MAP_UI_SETTING";
    private static final String PREF_TEMP_SETTING = "PREF_TEMP_SETTING";
    private static final String PREF_UNIT_SETTING = "PREF_UNIT_SETTING";

    /**
     * Returns the first locale of the device configuration: API 24 and later expose a ranked
     * locale list, and earlier versions a single deprecated locale field.
     */
    private Locale getCurrentLocale(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return context.getResources().getConfiguration().getLocales().get(0);
        } else{
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * The nested Holder class is initialized, and the object built, on the first call here, and
     * JVM class initialization ensures this happens only once.
     */
    public static SettingsManager getInstance(){
        return SettingsManager.Holder.INSTANCE;
    }

    private static class Holder {
        private static final SettingsManager INSTANCE = new SettingsManager();
    }

    /**
     * Each of these static lists returns a fresh array in the order written, so a caller can
     * reorder or change it without affecting later calls.
     */
    public static LanguageSettings[] getLanguageSettings(){
        return new LanguageSettings[]{LanguageSettings.Chi, LanguageSettings.Eng};
    }

    /**
     * The location choice is stored under PREF_MAP_SETTING. The map provider choice is
     * MapSettings under PREF_MAP_UI_SETTING.
     */
    public static LocationSettings[] getLocationSettings(){
        return new LocationSettings[]{LocationSettings.HK, LocationSettings.SZ, LocationSettings.ALL};
    }

    public static MapSettings[] getMapUISettings(){
        return new MapSettings[]{MapSettings.Google, MapSettings.Gaode};
    }

    public static TemperatureSettings[] getTemperatureSettings(){
        return new TemperatureSettings[]{TemperatureSettings.C, TemperatureSettings.F};
    }

    public static UnitSettings[] getUnitSettings(){
        return new UnitSettings[]{UnitSettings.UG, UnitSettings.PPB};
    }

    /* internal methods */

    private String getUserSettingsInternal(Context context, String key, String def){
        // An absent key yields def, and a stored string is returned unchanged for the caller's
        // raw() to interpret.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, def);
    }

    private void setUserSettingsInternal(Context context, String key, SettingItem setting){
        SharedPreferences sharedPreferences = context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Only the toString() text is saved, so reading back depends on the matching enum's raw()
        // recognizing it; for example LanguageSettings.Chi is stored as CHI, and raw("CHI")
        // returns Chi.
        editor.putString(key, setting.toString());
        // commit() writes synchronously on the calling thread before returning.
        editor.commit();
    }

    /* public interface */

    public MapSettings getMapUISettings(Context context){
        // With nothing stored the result is Google; a stored Gaode, in any letter case, gives
        // Gaode.
        return MapSettings.raw(getUserSettingsInternal(context, PREF_MAP_UI_SETTING, MapSettings.Google.toString()));
    }

    public LanguageSettings getUserLanguageSettings(Context context){
        return this.getUserLanguageSettings(context, this.getCurrentLocale(context).getLanguage());
    }

    /**
     * The device language only picks the default for a user who has saved nothing: curLang "zh"
     * defaults to Chi, and "en" or any other text without zh defaults to Eng. A saved CHI or ENG
     * wins in either case.
     */
    public LanguageSettings getUserLanguageSettings(Context context, String curLang){
        if (curLang.contains("zh")){
            return LanguageSettings.raw(getUserSettingsInternal(context, PREF_LANG_SETTING, LanguageSettings.Chi.toString()));
        } else { // default eng
            return LanguageSettings.raw(getUserSettingsInternal(context, PREF_LANG_SETTING, LanguageSettings.Eng.toString()));
        }
    }

    public LocationSettings getUserLocationSettings(Context context){
        // Unset or unrecognized text resolves to ALL, because raw() falls back to ALL.
        return LocationSettings.raw(getUserSettingsInternal(context, PREF_MAP_SETTING, LocationSettings.ALL.toString()));
    }

    public TemperatureSettings getUserTemperatureSettings(Context context){
        return TemperatureSettings.raw(getUserSettingsInternal(context, PREF_TEMP_SETTING, TemperatureSettings.C.toString()));
    }

    public UnitSettings getUserUnitSettings(Context context){
        return UnitSettings.raw(getUserSettingsInternal(context, PREF_UNIT_SETTING, UnitSettings.UG.toString()));
    }

    /* setters */

    public void setUserLanguageSettings(Context context, SettingItem languageSetting){
        // Each setter accepts any SettingItem and stores its toString(), and the matching getter
        // maps text it does not recognize to its own fallback; for example, Gaode saved under the
        // language key reads back as Eng.
        setUserSettingsInternal(context, PREF_LANG_SETTING, languageSetting);
    }

    public void setUserLocationSettings(Context context, SettingItem locationSetting){
        setUserSettingsInternal(context, PREF_MAP_SETTING, locationSetting);
    }

    public void setUserMapUISettings(Context context, SettingItem mapSetting){
        setUserSettingsInternal(context, PREF_MAP_UI_SETTING, mapSetting);
    }

    public void setUserTemperatureSettings(Context context, SettingItem temperatureSetting){
        this.setUserSettingsInternal(context, PREF_TEMP_SETTING, temperatureSetting);
    }

    public void setUserUnitSettings(Context context, SettingItem unitSetting){
        this.setUserSettingsInternal(context, PREF_UNIT_SETTING, unitSetting);
    }
}
