/*
 * Map provider choice between Google and Gaode, saved as text through SettingsManager; reading it
 * back goes through raw(), and Google is used when nothing is stored.
 */
package hk.calvonor.hedleyindex.settings.model;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.SettingItem;

/**
 * Map Settings
 */

public enum MapSettings implements SettingItem{
    Google, Gaode;

    @Override
    public String getFullText(Context context) {
        if (this == MapSettings.Gaode) {
            return context.getString(R.string.settings_map_gaode);
        } else {
            return context.getString(R.string.settings_map_google);
        }
    }

    @Override
    public int getType() {
        return ITEM;
    }

    /**
     * Only a case-insensitive match on Gaode selects Gaode; every other input, such as "google" or
     * unknown text, gives Google.
     */
    public static MapSettings raw(String mapSettings){
        if(mapSettings.equalsIgnoreCase(Gaode.toString()))
            return Gaode;
        else
            return Google;
    }

    @Override
    public String toString(){
        if (this == Gaode){
            return "Gaode";
        } else {
            //Google
            return "Google";
        }
    }
}
