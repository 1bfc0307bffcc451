/*
 * Two-value measurement unit choice with three display texts from string resources: a long label
 * from getFullText(), a short symbol from getSymbol() and a fuller symbol from getSymbolFull().
 * SettingsManager stores toString(), which is UG or PPB, and reads it back through raw(),
 * defaulting to UG.
 */
package hk.calvonor.hedleyindex.settings.model;

import android.content.Context;

import hk.calvonor.hedleyindex.R;
import hk.calvonor.hedleyindex.model.SettingItem;

/**
 * Unit Settings
 */

public enum UnitSettings implements SettingItem {
    UG, PPB;

    @Override
    public String getFullText(Context context) {
        if (this == UnitSettings.UG) {
            return context.getString(R.string.settings_ug_long);
        } else {// default: PPB
            return context.getString(R.string.settings_ppb_long);
        }
    }

    @Override
    public int getType() {
        return ITEM;
    }

    /**
     * Short unit text; PPB is tested first, and any other constant gets the UG text.
     */
    public String getSymbol(Context context){
        if (this == UnitSettings.PPB){
            return context.getString(R.string.txt_pol_unit_ppb);
        } else {//default: UG
            return context.getString(R.string.txt_pol_unit_ug);
        }
    }

    public String getSymbolFull(Context context){
        if (this == UnitSettings.PPB){
            return context.getString(R.string.txt_pol_unit_ppb_full);
        } else {//default: UG
            return context.getString(R.string.txt_pol_unit_ug_full);
        }
    }

    /**
     * A case-insensitive match on PPB gives PPB, and all other text, including UG and unknown
     * values, gives UG.
     */
    public static UnitSettings raw(String unitSettings){
        if(unitSettings.equalsIgnoreCase(PPB.toString()))
            return PPB;
        else
            return UG;
    }

    @Override
    public String toString(){
        if (this == UG){
            return "UG";
        } else {
            //PPB
            return "PPB";
        }
    }
}
