/*
 * Two-value temperature scale choice: toString() gives the saved text TEMP_C or TEMP_F, raw()
 * reads it back, and the label and short symbol come from string resources.
 */
package hk.calvonor.hedleyindex.settings.model;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.SettingItem;

/**
 * Temperature Settings
 */

public enum TemperatureSettings implements SettingItem {

    C, F;

    @Override
    public String getFullText(Context context) {
        if (this == TemperatureSettings.C) {
            return context.getString(R.string.settings_c);
        } else {//default: F
            return context.getString(R.string.settings_f);
        }
    }

    @Override
    public int getType() {
        return ITEM;
    }

    /**
     * Returns a resource id rather than text, so the caller resolves it with a Context; unlike
     * getFullText(), this checks F first and uses C as the fallback.
     */
    public int getSymbolRes(){
        if (this == TemperatureSettings.F){
            return R.string.settings_f_short;
        } else {//default: C
            return R.string.settings_c_short;
        }
    }

    /**
     * Only a case-insensitive TEMP_C yields C, and any other text yields F, so the plain string
     * "C" would read back as F.
     */
    public static TemperatureSettings raw(String temperatureSettings){
        if(temperatureSettings.equalsIgnoreCase(C.toString()))
            return C;
        else
            return F;
    }

    @Override
    public String toString(){
        if (this == C){
            return "TEMP_C";
        } else {
            //F
            return "TEMP_F";
        }
    }
}
