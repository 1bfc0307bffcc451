/*
 * Three-way location choice that SettingsManager stores under its map key: toString() produces the
 * saved text, raw() converts it back, and getFullText() looks up a localized label for display.
 */
package hk.calvonor.hedleyindex.settings.model;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.SettingItem;

public enum LocationSettings implements SettingItem {

    HK, SZ, ALL;

    @Override
    public String getFullText(Context context) {
        if (this == LocationSettings.HK){
            return context.getString(R.string.settings_map_hk);
        } else {
            if (this == LocationSettings.SZ) {
                return context.getString(R.string.settings_map_sz);
            } else {// default: ALL
                return context.getString(R.string.settings_map_all);
            }
        }
    }

    @Override
    public int getType() {
        return ITEM;
    }

    /**
     * Compares case-insensitively against HK and then SZ; anything else, for example "all" or an
     * unknown string, falls through to ALL, which is also the getter's default.
     */
    public static LocationSettings raw(String location){
        if (location.equalsIgnoreCase(HK.toString()))
            return HK;
        else if (location.equalsIgnoreCase(SZ.toString()))
            return SZ;
        else
            return ALL;
    }

    @Override
    public String toString(){
        if (this == HK){
            return "HK";
        } else if (this == SZ){
            return "SZ";
        } else {
            //ALL
            return "ALL";
        }
    }
}
